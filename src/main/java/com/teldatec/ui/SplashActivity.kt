/*
 * Splash screen that binds its layout, plays a Lottie animation and routes startup results from
 * SplashViewModel. onCreate reads the stored token and app version, and it attaches one observer
 * per view-model LiveData, each wrapping the value in a SplashResultHandler with its own index.
 * The end of the animation goes to AnimatorDispatchListener. The response methods share one
 * pattern: call loadingDialog.n(), stop if handleApiError reports a 403 or an earlier error
 * dialog, and otherwise show the optional update dialog for an ErrorResponse. isErrorShown is the
 * latch that halts all further routing.
 */
package com.teldatec.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.airbnb.lottie.LottieAnimationView
import com.teldatec.R
import com.teldatec.utils.RetryDialogFragment
import com.teldatec.viewmodel.SplashViewModel
import dagger.hilt.android.AndroidEntryPoint
import io.sentry.android.sqlite.a_2
import io.sentry.internal.debugmeta.TaggedWrapper
import java.security.MessageDigest
import androidx.viewbinding.ViewBindings
import storage.SecurePreferences
import app.loan.repository.ApiResult
import app.loan.repository.ErrorResponse
import app.ui.callbacks.SecurityMode
import app.ui.callbacks.UpdateDialogFragment
import app.ui.callbacks.SplashResultHandler
import app.ui.callbacks.SplashFinishAction
import app.pdf.ui.AnimatorDispatchListener

/**
 * The Hilt-generated base class extends SecureBaseActivity, and this screen keeps the STANDARD
 * security mode.
 */
@SuppressLint("CustomSplashScreen")
@AndroidEntryPoint(SecureBaseActivity::class)
class SplashActivity : Hilt_SplashActivity() {
    lateinit var binding: a_2
    var authToken: String? = null
    /**
     * Created in onCreate; onDestroy reads its secondary field as a Lazy that holds a Dialog.
     */
    lateinit var loadingDialog: TaggedWrapper
    val viewModel: SplashViewModel by viewModels()
    var appVersionName: String? = null
    @JvmField var deviceId: String? = null
    private var splashDelayMillis: Long = 3000L
    var stateTimeout: Long = 3000L
    /**
     * Set once the access-denied dialog is shown; from then on handleApiError returns true and
     * checkLoginState returns at once, and nothing in this class resets it.
     */
    var isErrorShown = false

    companion object {
        const val DEFAULT_DELAY_FLAG = 0

        /**
         * Compares dot-separated versions part by part, treating missing or non-numeric parts as
         * 0, and returns the difference of the first unequal pair. "1.2" against "1.10" compares 2
         * with 10 and returns -8, while "1.0" against "1" returns 0.
         */
        fun compareVersions(v1: String, v2: String): Int {
            val v1Parts = v1.split(".")
            val v2Parts = v2.split(".")

            for (i in 0 until maxOf(v1Parts.size, v2Parts.size)) {
                val v1Part = v1Parts.getOrNull(i)?.toIntOrNull() ?: 0
                val v2Part = v2Parts.getOrNull(i)?.toIntOrNull() ?: 0

                if (v1Part != v2Part) {
                    return v1Part - v2Part
                }
            }
            return 0
        }
    }

    override fun getSecurityMode() = SecurityMode.STANDARD
    @SuppressLint("HardwareIds")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bind the splash layout, reporting the first required view that is missing
        val view = layoutInflater.inflate(R.layout.activity_splash, null, false)
        // missingId moves ahead before each lookup, so when a view is absent it names that view: a
        // layout without lottieView throws with lottieView's resource name.
        var missingId = R.id.bottomLayout
        var inflated: a_2? = null
        if ((ViewBindings.findChildViewById<android.view.View>(view, R.id.bottomLayout) as LinearLayout?) != null) {
            missingId = R.id.lottieView
            val lottieView = ViewBindings.findChildViewById<android.view.View>(view, R.id.lottieView) as LottieAnimationView?
            if (lottieView != null) {
                missingId = R.id.tvNbfcName
                val nbfcName = ViewBindings.findChildViewById<android.view.View>(view, R.id.tvNbfcName) as TextView?
                if (nbfcName != null) {
                    // The binding is built only when all three views are present.
                    inflated = a_2(view as ConstraintLayout, lottieView, nbfcName, 19)
                }
            }
        }
        binding = inflated
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        setContentView(view)
        // With edge-to-edge drawing the layout extends under the system bars, so the listener
        // below pads its view by the bar sizes and consumes the insets so that children do not
        // apply them again.
        enableEdgeToEdge()
        WindowCompat.getInsetsController(
            window,
            window.decorView
        ).isAppearanceLightStatusBars = false
        ViewCompat.setOnApplyWindowInsetsListener(binding.i as ConstraintLayout) { v, insets ->
            val systemBar = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBar.left, systemBar.top, systemBar.right, systemBar.bottom)
            WindowInsetsCompat.CONSUMED
        }
        // A deep link with redirect=force-download opens the download page through ACTION_VIEW and
        // finishes this activity.
        if (intent?.data?.getQueryParameter("redirect") == "force-download") {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    "https://app-vendor.example/download-page/".toUri()
                )
            )
            finish()
        }
        // authToken is nullable and is passed unchanged to viewModel.getState in checkLoginState.
        authToken = SecurePreferences(this).getString("xcc-auth")
        appVersionName = packageManager.getPackageInfo(packageName, 0).versionName
        val deviceInfo = Settings.Secure.getString(
            contentResolver,
            Settings.Secure.ANDROID_ID
        ) + "|" + Build.MANUFACTURER + "|" + Build.MODEL
        // Device fingerprint as a hex SHA-256 digest; the result is not kept
        MessageDigest.getInstance("SHA-256")
            .digest(deviceInfo.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
        loadingDialog = TaggedWrapper(this)
        // Each LiveData gets its own SplashResultHandler index from 0 to 5; the cast assumes that
        // every emitted value is an ApiResult.
        viewModel.updateErrorMessageResponse.observe(this) { SplashResultHandler(this, 2)(it as ApiResult) }
        viewModel.updateCustomerWorkFlowResponse.observe(this) { SplashResultHandler(this, 1)(it as ApiResult) }
        viewModel.getStateResponse.observe(this) { SplashResultHandler(this, 0)(it as ApiResult) }
        viewModel.updateAppResponse.observe(this) { SplashResultHandler(this, 3)(it as ApiResult) }
        viewModel.dynamicContentResponse.observe(this) { SplashResultHandler(this, 4)(it as ApiResult) }
        viewModel.sslConfigResponse.observe(this) { SplashResultHandler(this, 5)(it as ApiResult) }
        (binding.e as LottieAnimationView).addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                this@SplashActivity.onAnimationEnd(animation)
            }
        })
        (binding.e as LottieAnimationView).playAnimation()
    }

    private fun onAnimationEnd(animation: Animator) {
        AnimatorDispatchListener(1, this).onAnimationEnd(animation)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reading value forces the Lazy, so the dialog is created here if it did not yet exist;
        // only a dialog that is showing is acted on, and its dismiss listener is then removed.
        val dialog = (loadingDialog.secondary as Lazy<*>).value as Dialog?
        if (dialog != null && dialog.isShowing) {
            loadingDialog.n()
            ((loadingDialog.secondary as Lazy<*>).value as Dialog?)?.setOnDismissListener(null)
        }
        val lottieView = binding.e as LottieAnimationView
        // Listeners are removed before the cancel, so the cancel does not reach this activity's
        // listener after destroy.
        lottieView.removeAllAnimatorListeners()
        lottieView.cancelAnimation()
    }

    private fun updateApp(state: ApiResult) {

        loadingDialog.n()
        // A non-403 ErrorResponse shows the update dialog with a secondary option; a success ends
        // here.
        if (handleApiError(state)) {
            return
        }

        if (state is ErrorResponse) {
            showUpdateDialog(false)
        }
    }

    /**
     * The only response method that continues routing: success leads to checkLoginState, and a
     * non-403 error leads to the optional update dialog.
     */
    private fun updateErrorMessageResponse(state: ApiResult) {

        loadingDialog.n()

        if (handleApiError(state)) {
            return
        }

        if (state is ErrorResponse) {
            showUpdateDialog(false)
        } else {
            checkLoginState()
        }
    }

    private fun updateCustomerWorkFlowResponse(state: ApiResult) {
        loadingDialog.n()
        if (handleApiError(state)) {
            return
        }

        if (state is ErrorResponse) {
            showUpdateDialog(false)
        }
    }

    private fun getStateResponse(state: ApiResult) {
        loadingDialog.n()

        if (handleApiError(state)) {
            return
        }

        if (state is ErrorResponse) {
            showUpdateDialog(false)
        }
    }

    /**
     * Runs at most once per activity, because the latch is set before the dialog appears; the
     * dialog's retry callback finishes the activity instead of retrying.
     */
    fun showAccessDeniedDialog() {
        if (isErrorShown) return
        isErrorShown = true
        showOtpErrorDialog(
            message = resources.getString(R.string.app_support),
            messageTitle = resources.getString(R.string.alert)
        ) {
            finish()
        }
    }

    /**
     * Returns true when callers should stop: an error dialog is already up, or the result is an
     * ErrorResponse with code 403, which shows the access-denied dialog. An ErrorResponse with
     * code 500 returns false, so the caller goes on to its own error branch.
     */
    fun handleApiError(result: ApiResult): Boolean {
        if (isErrorShown) return true  // already shown, stop

        if (result is ErrorResponse) {
            val errorCode = result.responseCode
            if (errorCode == 403) {
                showAccessDeniedDialog()
                return true
            }
        }
        return false
    }

    private fun dynamicContentResponse(state: ApiResult) {
        loadingDialog.n()
        if (handleApiError(state)) {
            return
        }
        if (state is ErrorResponse) {
            showUpdateDialog(false)
        }
    }

    private fun sslConfigResponse(state: ApiResult) {
        loadingDialog.n()
        if (handleApiError(state)) {
            return
        }
        if (state is ErrorResponse) {
            showUpdateDialog(false)
        }
    }

    /**
     * When the stored user_logged_in flag is true, viewModel.getState is called with the possibly
     * null token and the splash stays open; otherwise MobileNumberActivity starts and the splash
     * finishes.
     */
    fun checkLoginState() {
        if (isErrorShown) return
        val securePreferences = SecurePreferences(this)
        if (securePreferences.preferences().getBoolean("user_logged_in", false)) {
            viewModel.getState(authToken)
            return
        }
        startActivity(Intent(this, MobileNumberActivity::class.java))
        finish()
    }

    /**
     * Wraps RetryDialogFragment with fixed attempt arguments, 4 left at attempt 1; a null message
     * becomes an empty string, and onRetryClick is handed to the fragment as onRetry.
     */
    fun showOtpErrorDialog(
        message: String?,
        messageTitle: String,
        onRetryClick: () -> Any?
    ) {
        val dialog = RetryDialogFragment().apply {
            arguments = bundleOf(
                "attemptsLeft" to 4,
                "message" to message.orEmpty(),
                "currentAttempt" to 1,
                "messageTitle" to messageTitle
            )
            this.onRetry = onRetryClick
        }
        dialog.show(supportFragmentManager, "OtpErrorDialog")
    }

    /**
     * Primary opens the download link. Secondary exists only when not forced and resumes routing.
     * Each call shows a new fragment without checking for one already shown.
     */
    fun showUpdateDialog(isForceUpdate: Boolean) {
        // The arguments repeat showOtpErrorDialog's fixed attempt values and add isForceUpdate,
        // which also decides whether a secondary listener is set.
        val message = resources.getString(R.string.app_update_desc)
        val messageTitle = resources.getString(R.string.app_update)
        val dialog = UpdateDialogFragment().apply {
            arguments = bundleOf(
                "attemptsLeft" to 4,
                "message" to message,
                "currentAttempt" to 1,
                "messageTitle" to messageTitle,
                "isForceUpdate" to isForceUpdate
            )
            primaryListener = SplashFinishAction(this@SplashActivity, 2)
            secondaryListener = if (!isForceUpdate) SplashFinishAction(this@SplashActivity, 3) else null
        }
        // Every call uses the same fragment tag, UpdateAppFragment.
        dialog.show(supportFragmentManager, "UpdateAppFragment")
    }
}
