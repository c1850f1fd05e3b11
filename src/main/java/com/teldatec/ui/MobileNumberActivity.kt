/*
 * Collects the user's mobile number and starts the request for a one-time code. onCreate inflates
 * the view binding first, because the observers, listeners and consent text set up after it all
 * reach the fields through it. The consent text gets its terms and privacy links from the
 * "REGISTRATION_SCREEN" section of SecurePreferences. Two ViewModel streams are observed through
 * MobileNumberHandler, told apart by mode, and the send button goes to ClickActionHandler. Any
 * activity started through resultLauncher that returns RESULT_OK closes this whole task.
 */
package com.teldatec.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.MultiStateSuspendLambda
import androidx.lifecycle.lifecycleScope
import app.listeners.MultiTextWatcher
import app.ui.callbacks.InsetsPaddingListener
import app.ui.callbacks.MobileNumberHandler
import app.ui.callbacks.MobileNumberLinkAction
import app.ui.callbacks.SecurityMode
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.teldatec.R
import com.teldatec.databinding.ActivityMobileNumberBinding
import com.teldatec.utils.ClickActionHandler
import com.teldatec.utils.ClickableItem
import com.teldatec.utils.CustomerStateRouter
import com.teldatec.viewmodel.MobileNumberViewModel
import io.sentry.internal.debugmeta.TaggedWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import storage.SecurePreferences

/**
 * Entry screen for phone-number registration; the Hilt_ base class supplies the injected
 * MobileNumberViewModel.
 */
class MobileNumberActivity : Hilt_MobileNumberActivity() {
  companion object {
    const val INITIAL_STATE = 0
  }

  /**
   * Assigned in onCreate; any read before that throws UninitializedPropertyAccessException.
   */
  lateinit var binding: ActivityMobileNumberBinding
  /**
   * Created lazily on first access and scoped to this activity, so it outlives configuration
   * changes while the views are rebuilt.
   */
  val viewModel: MobileNumberViewModel by viewModels()
  lateinit var loadingDialog: TaggedWrapper

  /**
   * Must be registered in onCreate, since the Activity Result API rejects registration once the
   * activity is started.
   */
  lateinit var resultLauncher: ActivityResultLauncher<Intent>
  var mobileNumber: String? = null
  var isSubmitting = false

  override fun getSecurityMode(): SecurityMode {
    return SecurityMode.STANDARD
  }

  /**
   * finishAffinity also closes the activities below this one in the task, so back exits the flow
   * rather than returning to an earlier screen.
   */
  fun onClickBack(view: View) {
    finishAffinity()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    enableEdgeToEdge()
    // false makes the status bar icons light, for drawing over a dark background in edge-to-edge
    // mode.
    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
    binding = ActivityMobileNumberBinding.inflate(layoutInflater)
    setContentView(binding.root)
    ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.main), InsetsPaddingListener(1))
    val analytics = Firebase.analytics
    // Sent with no parameters on every onCreate, so each recreation, such as a rotation, logs it
    // again.
    analytics.logEvent("test_event", null)

    // Built here and released in onDestroy, so the two calls are paired over one activity
    // lifetime.
    loadingDialog = TaggedWrapper(this)

    // Register result launcher
    resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
      // Only RESULT_OK closes the task; a cancelled or other result leaves the user on this
      // screen.
      if (it.resultCode == RESULT_OK) {
        finishAffinity()
      }
    }

    // Focus the phone number field once the screen is ready
    lifecycleScope.launch {
      // Runs on the main thread through lifecycleScope, after onCreate returns, and is cancelled
      // if the activity is destroyed first.
      binding.etPhoneNumber.requestFocus()
    }

    // Read the advertising id on the IO dispatcher and store it as google_advertising_id
    lifecycleScope.launch(block = MultiStateSuspendLambda(this, null, 18) as suspend CoroutineScope.() -> Unit)


    // Phone number input listener
    binding.etPhoneNumber.addTextChangedListener(MultiTextWatcher(4, this))

    // Fetch registration screen texts and links from SecurePreferences
    val securePrefs = SecurePreferences(this)
    // One section key shared by the three lookups below.
    val regScreen = "REGISTRATION_SCREEN"

    // A missing value of any of the three becomes "", so the consent text or a link target may be
    // empty instead of null.
    val consentText = securePrefs.getString(regScreen, "REGISTRATION_CONSENT") ?: ""
    val termsUrl = securePrefs.getStringOrNull(regScreen, "TERMS_CONDITIONS_URL") ?: ""
    val privacyUrl = securePrefs.getStringOrNull(regScreen, "PRIVACY_POLICY_URL") ?: ""

    // Make the terms and privacy links clickable in the consent text
    CustomerStateRouter.applyClickableSpans(
      textView = binding.checkboxConfirm,
      fullText = consentText,
      clickableItems = listOf(
        ClickableItem(
          text = getString(R.string.terms_of_service),
          color = getColor(R.color.colorSecondary),
          action = MobileNumberLinkAction(this, termsUrl, 0) // 0 = Terms
        ),
        ClickableItem(
          text = getString(R.string.privacy_policy),
          color = getColor(R.color.colorSecondary),
          action = MobileNumberLinkAction(this, privacyUrl, 1) // 1 = Privacy
        )
      )
    )

    // Observe ViewModel
    viewModel.openUrl.observe(this, MobileNumberHandler(activity = this, mode = 0))

    // The same handler type as openUrl, with mode 1 routing it to the OTP reply.
    viewModel.otpResponse.observe(this, MobileNumberHandler(activity = this, mode = 1))

    binding.btnSendOTP.setOnClickListener(ClickActionHandler(16, this))
  }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the construction in onCreate; it runs after super.onDestroy, once the
        // lifecycle has ended.
        loadingDialog.n()
    }
}
