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
import backpress.BackPressedCallbacks
import com.teldatec.R
import com.teldatec.viewmodel.DigilockerStatusViewmodel
import dagger.hilt.android.AndroidEntryPoint
import databinding.TechnicalIssueBinding
import decor.DecorViewWrapper
import io.sentry.internal.debugmeta.TaggedWrapper
import snackbar.SnackbarHelper
import storage.SecurePreferences
import viewcompat.Api30InsetsController
import viewcompat.Api35InsetsController
import viewcompat.LegacyInsetsController
import viewcompat.ViewInsetsListener
import views.ViewFinder

@AndroidEntryPoint
class DigilockerStatusActivity : Hilt_DigilockerStatusActivity(){
    val viewModel by viewModels<DigilockerStatusViewmodel>()
    var delayMillis: Long = 3000
    lateinit var binding: TechnicalIssueBinding
    var authToken: String? = null
    lateinit var loadingDialog: TaggedWrapper

    companion object{
        const val ZERO_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        val decorView = window.decorView
        val decorViewWrapper = DecorViewWrapper(decorView)
        val sdkInt = Build.VERSION.SDK_INT
        // Choose the insets controller for the running API level
        (if (sdkInt >= 35) Api35InsetsController(window, decorViewWrapper)
        else if (sdkInt >= 30) Api30InsetsController(window, decorViewWrapper)
        else LegacyInsetsController(window, decorViewWrapper)).setAppearanceLight(false)
        binding = inflateBinding()
        setContentView(binding.root)
        // Insets are passed through unchanged, so the root gets no padding from this listener.
        ViewInsetsListener.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            insets
        }
        // Read once here. It may be null, and every view model call below gets it as is.
        authToken = SecurePreferences(this@DigilockerStatusActivity).getString("xcc-auth")

        BackPressedCallbacks.addCallback(onBackPressedDispatcher, this) {
            finish()
        }

        // State is applied only when the call succeeds and carries data. A failure only shows a
        // toast.
        viewModel.getStateResponse.observe(this) {
            onNext(it,{ response ->
                val apiResponse: ApiResponses<StateResponse> = response.data as ApiResponses<StateResponse>
                if (apiResponse.isSuccess && apiResponse.data != null) {
                    val data = apiResponse.data
                    val sharedPref = SecurePreferences(this@DigilockerStatusActivity)
                    if (data != null){
                        setStateData(data, sharedPref)
                    }
                }
            }, {error->
                showToast("Fail to fetch current state",true)

            })
        }

        // A successful update triggers a fresh state fetch. The progress bar is hidden on both
        // paths.
        viewModel.updateErrorMessageResponse.observe(this) {
            onNext(it, {  responseFromApi ->
                val errorResponse = responseFromApi.data  as ApiResponses<UpdateMessageErrorResponse>
                Log.d("Update Error Message",errorResponse.data.toString())
                showProgressBar(false)
                if (errorResponse.isSuccess){
                    viewModel.getState(authToken)
                }
            },{  error ->
                Log.e("ADD_KEY_FACT_STATEMENT", "API call failed: ${error.message}")
                showToast("Error updating eSign status. Please try again.", isError = true)
                error.printStackTrace()
                showProgressBar(false)
            })
        }

        viewModel.updateDigilockerStatusResponse.observe(this){
            onNext(it, success = { responseData ->
                loadingDialog.hideDialog()
                val responseFromApi = responseData.data as ApiResponses<EsignStatusResponse>
                when(responseFromApi.data?.transactionStatus){
                    // Listed statuses re-fetch state. Any other value, including a null status,
                    // takes no action here.
                    ESIGNHelper.DATA_OR_STATUS_NOT_FOUND -> {
                        viewModel.getState(authToken)
                        showProgressBar(false)
                    }

                    // Polls once more after delayMillis (3000 ms, so 3 s). The Handler uses the
                    // main looper, so getState runs on the UI thread.
                    ESIGNHelper.DIGILOCKER_IN_PROGRESS ->{
                        showProgressBar(false)
                        showToast("Please wait status is updating...",true)
                        Handler(Looper.getMainLooper()).postDelayed(Runnable {
                            viewModel.getState(authToken)
                        }, delayMillis)
                    }
                    ESIGNHelper.DIGILOCKER_SUCCESS -> {
                        showProgressBar(false)
                        viewModel.getState(authToken)
                    }

                }
            }, error = {
                loadingDialog.hideDialog()
                showToast(it.toString(),isError = true)
                showProgressBar(false)
                viewModel.getState(authToken)
                Log.e("ERROR", it.toString())
            }
            )
        }

        // This is assigned after the observers are registered. LiveData delivers values only once
        // the activity is started, which is after onCreate returns, so the callbacks above find it
        // set.
        loadingDialog = TaggedWrapper(this)
    }

    // Inflates the layout and fails if a required child view is absent
    private fun inflateBinding(): TechnicalIssueBinding {
        val view = layoutInflater.inflate(R.layout.activity_digilocker_status, null, false)
        // missingId is set before each lookup, so the exception names the first required view that
        // is absent.
        var missingId = R.id.btnTryAgain
        val button = ViewFinder.findChildViewById(view, R.id.btnTryAgain) as Button?
        if (button != null) {
            missingId = R.id.container
            if (ViewFinder.findChildViewById(view, R.id.container) as LinearLayout? != null) {
                missingId = R.id.imageNoInternet
                if (ViewFinder.findChildViewById(view, R.id.imageNoInternet) as ImageView? != null) {
                    missingId = R.id.imageView5
                    if (ViewFinder.findChildViewById(view, R.id.imageView5) as ImageView? != null) {
                        missingId = R.id.textNoInternetSubtitle
                        if (ViewFinder.findChildViewById(view, R.id.textNoInternetSubtitle) as TextView? != null) {
                            missingId = R.id.textNoInternetTitle
                            if (ViewFinder.findChildViewById(view, R.id.textNoInternetTitle) as TextView? != null) {
                                // Every listed child must exist, but only the button is kept in
                                // the binding.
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
        loadingDialog.hideDialog()
    }

    fun onClickTryAgain(view: View){
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val capabilities = network?.let { connectivityManager.getNetworkCapabilities(it) }
        val isOnline = capabilities?.let {
            // Both capabilities must be present. No active network or no capabilities counts as
            // offline.
            it.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    it.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        } == true
        if (isOnline) {
            // Disabled before the request so repeated taps don't send duplicate status updates.
            binding.btnTryAgain.isEnabled = false
            viewModel.updateDigilockerStatus(authToken)
        } else {
            val message = resources.getString(R.string.no_internet_connection)
            val rootView = binding.root
            SnackbarHelper.make(rootView, message, -1).show()

        }
    }

}
