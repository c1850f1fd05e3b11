/*
 * Verifies the 4-digit code sent to the number passed in the "mobile_number" extra. onCreate
 * gathers tracking values from SecurePreferences and the AppsFlyer SDK into fields, then gives
 * each of the four code boxes a FieldInputFilter that shares the whole box array. Four ViewModel
 * streams go to OtpCallback, told apart by mode 0 to 3, and the resend, verify and back buttons go
 * to OtpClickListener, kinds 0 to 2. The resend button stays disabled while ResendTimer counts
 * down, and startResendTimer restarts that countdown.
 */
package com.teldatec.ui

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.ui.callbacks.InsetsPaddingListener
import app.ui.callbacks.OtpCallback
import app.ui.callbacks.OtpClickListener
import com.appsflyer.AppsFlyerLib
import com.google.android.material.snackbar.Snackbar
import com.teldatec.R
import com.teldatec.databinding.ActivityOtpVerificationBinding
import com.teldatec.viewmodel.OTPViewModel
import input.FieldInputFilter
import io.sentry.internal.debugmeta.TaggedWrapper
import storage.SecurePreferences
import ui.timers.ResendTimer

/**
 * Code entry screen reached after the mobile number step.
 */
class OTPActivity : Hilt_OTPActivity() {

  val viewModel: OTPViewModel by viewModels()

  lateinit var binding: ActivityOtpVerificationBinding
  lateinit var loadingDialog: TaggedWrapper
  /**
   * Null until the first startResendTimer; kept so an older timer can be cancelled before a new
   * one starts, and again in onDestroy.
   */
  var countDownTimer: CountDownTimer? = null
  /**
   * The loop below indexes the four-box array with this value, so it must not exceed 4.
   */
  val otpLength = 4
  var mobileNumber: String? = null
  var googleAdvertisingId: String? = null
  var appsFlyerUid: String? = null
  var mediaSource: String?= null
  var partner: String?=null
  var authToken: String? = null

  /**
   * 3000 ms, which is 3 seconds.
   */
  var resendDelayMillis = 3000L

  /**
   * Anchored to binding.root, so it can be called only after onCreate has inflated the binding.
   */
  fun showSnackbar(message:String) {
      val snackbar = Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT)
      snackbar.show()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    enableEdgeToEdge()
    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false

    binding = ActivityOtpVerificationBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // Apply insets dynamically
    ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.main), InsetsPaddingListener(2))

    // Reads the key that the mobile number screen stores the advertising id under; three separate
    // SecurePreferences instances are built for the three reads.
    googleAdvertisingId = SecurePreferences(this).getValue("google_advertising_id")
    appsFlyerUid = AppsFlyerLib.getInstance().getAppsFlyerUID(this)
    mediaSource = SecurePreferences(this).getValue("media_source")
    partner = SecurePreferences(this).getValue("partner")

    loadingDialog = TaggedWrapper(this)
    // A missing extra leaves this null, and the string template on the next line then prints it as
    // the text null.
    mobileNumber = intent.getStringExtra("mobile_number")
    binding.tvSubtitle.text = "Enter the 4-digit code we sent to\n+91 $mobileNumber"

    // OTP inputs
    val otpInputs = arrayOf(binding.etOtp1, binding.etOtp2, binding.etOtp3, binding.etOtp4)
    // Each box's watcher gets its own index and the full array, so it can reach the boxes beside
    // it.
    for (i in 0 until otpLength) {
      otpInputs[i].addTextChangedListener(
        FieldInputFilter(
          index = i,
          actionType = 2,
          otpInputs = otpInputs,
          activity = this,
        )
      )
    }

    // Observe ViewModel responses
    viewModel.updateErrorMessageResponse.observe(this, OtpCallback(activity = this, mode = 1))

    // Modes 1 to 3 pick which ViewModel result this shared callback type handles.
    viewModel.updateCustomerWorkFlowResponse.observe(this, OtpCallback(activity = this, mode = 2))

    viewModel.getStateResponse.observe(this, OtpCallback(activity = this, mode = 3))

    // Start the resend countdown
    startResendTimer()

    // Resend is kind 0 and starts disabled, because startResendTimer above turns it off.
    binding.btnResend.setOnClickListener(OtpClickListener(activity = this, kind = 0))

    binding.btnBack.setOnClickListener(OtpClickListener(activity = this, kind = 2))

    // Registered after the click listeners; mode 0 handles the reply to the code request itself.
    viewModel.otpResponse.observe(this, OtpCallback(activity = this, mode = 0))

    binding.btnVerify.setOnClickListener(OtpClickListener(activity = this, kind = 1))
  }

  /**
   * Disables resend before starting, and cancels any running timer so only one countdown at a time
   * drives the button.
   */
  fun startResendTimer() {
    val timerText = binding.btnResend
    timerText.isEnabled = false
    countDownTimer?.cancel()
    // CountDownTimer.start returns the same timer, so the field keeps a reference that can be
    // cancelled.
    countDownTimer = ResendTimer(this, 4).start()
  }


    override fun onDestroy() {
        super.onDestroy()
        loadingDialog.n()
        // Stops the countdown so no tick reaches the destroyed activity's views.
        countDownTimer?.cancel()
    }
}
