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
import app.ui.callbacks.ObserverFunctionAdapter
import app.ui.callbacks.VideoKycStatusHandler
import navigation.BackPressedCallbacks
import storage.SecurePreferences
import snackbar.SnackbarHelper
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
        authToken = SecurePreferences(this).getString("xcc-auth")
        BackPressedCallbacks.addCallback(onBackPressedDispatcher,    this, VideoKycStatusHandler(this, 0))
        viewModel.getStateResponse.observe(this, ObserverFunctionAdapter(28, VideoKycStatusHandler(this, 1)))
        viewModel.updateErrorMessageResponse.observe(this, ObserverFunctionAdapter(28, VideoKycStatusHandler(this, 2)))
        viewModel.updateVkycStatusResponse.observe(this, ObserverFunctionAdapter(28, VideoKycStatusHandler(this, 3)))

        loadingDialog = TaggedWrapper(this)
        val callbackUrl = intent?.data

        if (callbackUrl != null) {
            val status = callbackUrl.getQueryParameter("status")

            if (status == "success") {
                binding.imageVkyc.setImageResource(R.drawable.img)
                binding.textTitle.text =
                    getString(R.string.digilocker_kyc_success)
                binding.txtStatus.text = getString(R.string.vkyc_success_desc)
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
        val capabilities = network?.let { connectivityManager.getNetworkCapabilities(it) }
        val status =
            network != null
                    && capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
                    && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)

        if (!status) {
            val message = resources.getString(R.string.no_internet_connection)
            val style = Snackbar.LENGTH_SHORT
            val rootView = binding.root
            SnackbarHelper.make(rootView, message, style).show()
            return
        }

        binding.btnTryAgain.isEnabled = false
        viewModel.updateVideoKYCStatus(authToken)
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingDialog.hideDialog()
    }

    companion object {
        const val DEFAULT_STATE: Int = 0
    }

}
