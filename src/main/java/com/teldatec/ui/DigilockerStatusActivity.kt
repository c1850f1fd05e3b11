/*
 * A status screen that reads a stored auth token and lets the user retry a Digilocker status
 * update only when the device has a validated internet connection. onCreate must run first: it
 * inflates and checks the layout, sets the content view and routes back presses to a result
 * handler. It also subscribes three view-model LiveData streams to result handlers tied to this
 * activity's lifecycle and creates the loading wrapper. onDestroy then works on that wrapper.
 * onClickTryAgain is the retry entry point, and its outcome comes back through the observed
 * streams.
 */
package com.teldatec.ui

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewbinding.ViewBindings
import app.aadhaar.FunctionObserver
import app.ui.callbacks.DigilockerStatusResultHandler
import com.google.android.material.snackbar.Snackbar
import com.teldatec.R
import com.teldatec.viewmodel.DigilockerStatusViewmodel
import dagger.hilt.android.AndroidEntryPoint
import databinding.TechnicalIssueBinding
import io.sentry.internal.debugmeta.TaggedWrapper
import storage.SecurePreferences

@AndroidEntryPoint
class DigilockerStatusActivity : Hilt_DigilockerStatusActivity(){
    val viewModel by viewModels<DigilockerStatusViewmodel>()
    var delayMillis: Long = 3000
    lateinit var binding: TechnicalIssueBinding
    /**
     * Stays null until onCreate reads the "xcc-auth" entry, and it is passed as-is to
     * updateDigilockerStatus even if it is still null.
     */
    var authToken: String? = null
    /**
     * Assigned as the last step of onCreate; onDestroy reads it, so touching it before onCreate
     * finishes throws UninitializedPropertyAccessException.
     */
    lateinit var loadingDialog: TaggedWrapper

    companion object{
        const val ZERO_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        val decorView = window.decorView
        val decorViewWrapper = decorView
        val sdkInt = Build.VERSION.SDK_INT
        // Choose the insets controller for the running API level
        (if (sdkInt >= 35) WindowInsetsControllerCompat(window, decorViewWrapper)
        else if (sdkInt >= 30) WindowInsetsControllerCompat(window, decorViewWrapper)
        else WindowInsetsControllerCompat(window, decorViewWrapper)).isAppearanceLightStatusBars = false
        // The binding must exist before setContentView and before onClickTryAgain reads
        // binding.btnTryAgain.
        binding = inflateBinding()
        setContentView(binding.root)
        // Returning the insets untouched applies no padding, so with edge-to-edge enabled the
        // content can draw under the system bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            insets
        }
        authToken = SecurePreferences(this@DigilockerStatusActivity).getString("xcc-auth")

        // The enabled callback replaces the default back behaviour, so the handler built with code
        // 0 decides what back does.
        onBackPressedDispatcher.addCallback(this) { DigilockerStatusResultHandler(this@DigilockerStatusActivity, 0)(this) }

        // Each stream gets its own handler instance, and the state and status-update streams both
        // use code 2 while error messages use code 1.
        viewModel.getStateResponse.observe(this, FunctionObserver(27, DigilockerStatusResultHandler(this, 2)))
        viewModel.updateErrorMessageResponse.observe(this, FunctionObserver(27, DigilockerStatusResultHandler(this, 1)))
        viewModel.updateDigilockerStatusResponse.observe(this, FunctionObserver(27, DigilockerStatusResultHandler(this, 2)))

        loadingDialog = TaggedWrapper(this)
    }

    // Inflates the layout and fails if a required child view is absent
    private fun inflateBinding(): TechnicalIssueBinding {
        val view = layoutInflater.inflate(R.layout.activity_digilocker_status, null, false)
        // missingId is advanced before each lookup so the exception names the first absent view;
        // if the button exists but container does not, the message names container.
        var missingId = R.id.btnTryAgain
        val button = ViewBindings.findChildViewById<Button>(view, R.id.btnTryAgain)
        if (button != null) {
            missingId = R.id.container
            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.container) != null) {
                missingId = R.id.imageNoInternet
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.imageNoInternet) != null) {
                    missingId = R.id.imageView5
                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.imageView5) != null) {
                        missingId = R.id.textNoInternetSubtitle
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.textNoInternetSubtitle) != null) {
                            missingId = R.id.textNoInternetTitle
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.textNoInternetTitle) != null) {
                                // The cast requires the inflated root to be a ConstraintLayout and
                                // throws ClassCastException otherwise.
                                return TechnicalIssueBinding(view as ConstraintLayout, button)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingDialog.n()
    }

    fun onClickTryAgain(view: View){
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val capabilities = network?.let { connectivityManager.getNetworkCapabilities(it) }
        // A network that is present but not validated, such as one behind a captive portal, counts
        // as offline. With no active network, capabilities is null and null == true yields false.
        val isOnline = capabilities?.let {
            it.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    it.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        } == true
        if (isOnline) {
            // The button is disabled before the request so repeated taps cannot send duplicate
            // updates.
            binding.btnTryAgain.isEnabled = false
            viewModel.updateDigilockerStatus(authToken)
        } else {
            // When offline no request is sent and the button stays enabled, so the user can tap
            // again later.
            val message = resources.getString(R.string.no_internet_connection)
            val rootView = binding.root
            Snackbar.make(rootView, message, Snackbar.LENGTH_SHORT).show()

        }
    }

}
