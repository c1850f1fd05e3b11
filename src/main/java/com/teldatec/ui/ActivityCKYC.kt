/*
 * Runs an OTP verification screen. It loads a stored auth reference, shows a consent text with
 * three clickable links, and lets the user request a code and resend it behind a timer. The
 * entered code is submitted through CkycViewModel. Results come back on four LiveData streams,
 * each observed by a CkycCallback with its own selector number, so responses are handled outside
 * this class. btnSubmit runs local checks in a fixed order before calling the view model, and
 * onDestroy cancels the resend timer and calls into the loading wrapper created in onCreate.
 */
package com.teldatec.ui

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.Observer
import app.ui.callbacks.CkycCallback
import app.ui.callbacks.CkycGetCodeClickListener
import app.ui.callbacks.CkycLinkClickAction
import com.google.android.material.snackbar.Snackbar
import com.teldatec.R
import com.teldatec.databinding.ActivityCkycBinding
import com.teldatec.models.OtpVerifyRequest
import com.teldatec.utils.ClickableItem
import com.teldatec.utils.CustomerStateRouter
import com.teldatec.viewmodel.CkycViewModel
import dagger.hilt.android.AndroidEntryPoint
import io.sentry.internal.debugmeta.TaggedWrapper
import storage.SecurePreferences
import ui.timers.ResendTimer

@AndroidEntryPoint
class ActivityCKYC : Hilt_ActivityCKYC() {

    /**
     * Assigned in onCreate. Any access before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityCkycBinding
    val viewModel: CkycViewModel by viewModels()
    /**
     * Read from secure storage under "xcc-auth" in onCreate. While it is null, btnSubmit returns
     * without submitting.
     */
    var authReference: String? = null
    /**
     * Created in onCreate, then used by btnSubmit before a request and by onDestroy.
     */
    lateinit var loadingDialog: TaggedWrapper
    /**
     * Stays null until startResendTimer first runs, so onDestroy uses a null-aware cancel.
     */
    var resendTimer: CountDownTimer? = null
    var resendIntervalMillis: Long = 3000L


    override fun onDestroy() {
        super.onDestroy()
        loadingDialog.n()
        resendTimer?.cancel()
    }

    /**
     * Hands the URL to whatever activity handles ACTION_VIEW. Any exception from startActivity,
     * such as having no handler, becomes a short toast instead of a crash.
     */
    fun openLink(url: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            Toast.makeText(this, "Unable to open link", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Requests light status bar icons, meant for a dark background.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false

        binding = ActivityCkycBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Only the side insets become padding, and top and bottom are set to zero, so the content
        // runs under the status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(systemBars.left, 0, systemBars.right, 0)
            insets
        }

        authReference = SecurePreferences(this).getString("xcc-auth")
        SecurePreferences(this).getString("google_advertising_id")

        loadingDialog = TaggedWrapper(this)

        // ✅ Adjust for keyboard with bottom button
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // The full consent text is passed with each link substring so applyClickableSpans can tie
        // each action (0, 1, 2) to its text.
        val fullText = getString(R.string.ckyc_privacy_policy_consent)
        val tncText = getString(R.string.ckyc_tnc)
        val privacyText = getString(R.string.ckyc_privacy_policy)
        val dataUsageText = getString(R.string.ckyc_data_usage_policy)

        CustomerStateRouter.applyClickableSpans(
            binding.txtConsent,
            fullText,
            listOf(
                ClickableItem(
                    text = tncText,
                    color = getColor(R.color.colorSecondary),
                    action = { CkycLinkClickAction(this, 0)() }
                ),
                ClickableItem(
                    text = privacyText,
                    color = getColor(R.color.colorSecondary),
                    action = { CkycLinkClickAction(this, 1)() }
                ),
                ClickableItem(
                    text = dataUsageText,
                    color = getColor(R.color.colorSecondary),
                    action = { CkycLinkClickAction(this, 2)() }
                )
            )
        )

        // ✅ Observe ViewModel
        viewModel.getStateResponse.observe(this, Observer(CkycCallback(this, 1)))
        // Each stream gets a CkycCallback with a distinct index (0 to 3), and these indices must
        // stay matched to their streams.
        viewModel.updateErrorMessageResponse.observe(this, Observer(CkycCallback(this, 3)))
        viewModel.initiateOTPResponse.observe(this, Observer(CkycCallback(this, 2)))
        viewModel.submitOTPResponse.observe(this, Observer(CkycCallback(this, 0)))

        binding.btnGetCode.text = resources.getString(R.string.get_code)
        // Verify starts disabled, and btnSubmit also disables it before each request.
        binding.btnVerify.isEnabled = false

        // The same listener class serves both controls: index 0 for Get Code and 1 for Resend.
        binding.btnGetCode.setOnClickListener(CkycGetCodeClickListener(this, 0))

        binding.tvResend.setOnClickListener(CkycGetCodeClickListener(this, 1))

        // The callback is enabled and does nothing, so back presses are consumed while this
        // activity is started.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = Unit
        })
    }

    /**
     * Checks run in this order: code length, confirmation checkbox, network, auth reference. For
     * example, "12345" (5 chars) shows enter_otp_six and stops, while "123456" moves on to the
     * checkbox check.
     */
    fun btnSubmit(view: View) {
        val otp = binding.etOtp.text.toString().trim()
        if (otp.isEmpty() || otp.length < 6) {
            val msg = resources.getString(R.string.enter_otp_six)
            showSnackbar(msg)

            return
        }

        if (!binding.checkboxConfirm.isChecked) {
            val msg = resources.getString(R.string.check_box_confirmation)
            showSnackbar(msg)

            return
        }

        // Counts as connected only if an active network exists and its capabilities report both
        // INTERNET and VALIDATED. A null network or null capabilities gives false.
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val isConnected = cm.activeNetwork?.let {
            cm.getNetworkCapabilities(it)?.let { caps ->
                caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                        caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            }
        } ?: false

        if (!isConnected) {
            val msg = resources.getString(R.string.no_internet_connection)
            Snackbar.make(binding.root, msg, Snackbar.LENGTH_SHORT)
                .show()
            return
        }

        // With no stored reference, it returns here without showing any message.
        if (authReference == null) return
        loadingDialog.t()
        binding.btnVerify.isEnabled = false
        val otpRequest = OtpVerifyRequest(otp)
        // authReference is a mutable property and can't be smart-cast, so let passes a non-null
        // copy to submitOTP.
        authReference?.let {
            viewModel.submitOTP(it, otpRequest)
        }
    }

    fun showSnackbar(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT)
            .show()
    }

    /**
     * Resend is disabled first. Any earlier timer is cancelled before being replaced, so only one
     * ResendTimer counts down at a time.
     */
    fun startResendTimer() {
        binding.tvResend.isEnabled = false
        resendTimer?.cancel()
        resendTimer = ResendTimer(2, this)
        resendTimer?.start()
    }
}
