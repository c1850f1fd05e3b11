/*
 * Shows the outcome of a video KYC step and lets the user send a status update. onCreate reads the
 * auth token and sends system back presses and three view-model responses to VideoKycStatusHandler
 * instances, which differ only by an integer. If the activity was opened with a data URI, it then
 * sets the image, title, description and button visibility from the URI's status parameter.
 * onClickContinue checks for a validated internet connection, disables the button and asks the
 * view model to update the status with the token.
 */
package com.teldatec.ui

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.google.android.material.snackbar.Snackbar
import com.teldatec.R
import com.teldatec.viewmodel.VideoKYCStatusViewmodel
import dagger.hilt.android.AndroidEntryPoint
import io.sentry.internal.debugmeta.TaggedWrapper
import app.aadhaar.FunctionObserver
import app.ui.callbacks.VideoKycStatusHandler
import androidx.activity.addCallback
import storage.SecurePreferences
import databinding.ActivityVkycResponseStatusBinding

@AndroidEntryPoint
class VideokycStatusActivity : Hilt_VideokycStatusActivity() {
    lateinit var binding: ActivityVkycResponseStatusBinding
    lateinit var loadingDialog: TaggedWrapper
    val viewModel: VideoKYCStatusViewmodel by viewModels()
    var authToken: String? = null
    var pollIntervalMs: Long = 3 * 1000L // 3 seconds

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVkycResponseStatusBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Token may be null; it is later passed as-is to updateVideoKYCStatus.
        authToken = SecurePreferences(this).getString("xcc-auth")
        // Registered with this activity as lifecycle owner, so it is active only while the
        // activity is at least started, and it replaces the default back action of finishing; the
        // lambda passes its own OnBackPressedCallback to the handler.
        onBackPressedDispatcher.addCallback(this) { VideoKycStatusHandler(this@VideokycStatusActivity, 0)(this) }
        // Each observer is bound to this activity's lifecycle, so it gets updates only while the
        // activity is started and is removed on destroy.
        viewModel.getStateResponse.observe(this, FunctionObserver(28, VideoKycStatusHandler(this, 1)))
        viewModel.updateErrorMessageResponse.observe(this, FunctionObserver(28, VideoKycStatusHandler(this, 2)))
        viewModel.updateVkycStatusResponse.observe(this, FunctionObserver(28, VideoKycStatusHandler(this, 3)))

        loadingDialog = TaggedWrapper(this)
        // The URI the activity was launched with; it is null when there is none, and then the
        // layout keeps its default image and texts.
        val callbackUrl = intent?.data

        if (callbackUrl != null) {
            // Compared exactly: ?status=success takes the success branch, while ?status=SUCCESS,
            // ?status=failed or a missing parameter (null) all take the failure branch.
            val status = callbackUrl.getQueryParameter("status")

            if (status == "success") {
                binding.imageVkyc.setImageResource(R.drawable.img)
                binding.textTitle.text =
                    getString(R.string.digilocker_kyc_success)
                binding.txtStatus.text = getString(R.string.vkyc_success_desc)
                // The button is shown only on success and hidden in the failure branch.
                binding.btnTryAgain.visibility = View.VISIBLE
            } else {
                binding.imageVkyc.setImageResource(R.drawable.image_failure)
                binding.textTitle.text = getString(R.string.vkyc_fail)
                binding.txtStatus.text = getString(R.string.vkyc_fail_desc)
                binding.btnTryAgain.visibility = View.GONE
            }
        }
    }

    fun onClickContinue(view: View) {
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val network: Network? = connectivityManager.activeNetwork
        // Capabilities can be null even when a network exists; then the == true test is false, so
        // the unguarded hasCapability call below runs only when capabilities is non-null.
        val capabilities = network?.let { connectivityManager.getNetworkCapabilities(it) }
        // Requires both INTERNET and VALIDATED; VALIDATED is set only after the system has
        // confirmed real internet access, so a captive portal or an unreachable network fails the
        // check.
        val status =
            network != null
                    && capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
                    && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)

        // Returns before the button is disabled, so the user can tap again after connectivity
        // returns.
        if (!status) {
            val message = resources.getString(R.string.no_internet_connection)
            val style = Snackbar.LENGTH_SHORT
            val rootView = binding.root
            Snackbar.make(rootView, message, style).show()
            return
        }

        // Disabled before the request so repeated taps cannot send more updates.
        binding.btnTryAgain.isEnabled = false
        viewModel.updateVideoKYCStatus(authToken)
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingDialog.n()
    }

    companion object {
        const val DEFAULT_STATE: Int = 0
    }

}
