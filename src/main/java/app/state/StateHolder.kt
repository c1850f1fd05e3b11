package app.state

import android.app.Activity
import com.teldatec.ui.ActivityWelcome
import com.teldatec.ui.OTPActivity
import com.teldatec.utils.ModuleLifecycleCallback
import com.teldatec.viewmodel.OTPViewModel
import com.teldatec.viewmodel.WelcomeViewModel
import kotlin.math.min

/**
 * The screens' router callbacks, one class with a kind as the callers build it:
 * StateHolder(kind, viewModel, screen). 20 = the welcome screen, 26 = the OTP screen. As in
 * KycStepHandler: onStart ends the screen (the OTP screen answers OK to the mobile-number screen
 * waiting for it), onToken polls the state with a doubled delay (at most 60 s), onResult reports the
 * module error, onError restarts the workflow, onRetry resets the delay.
 */
class StateHolder(val kind: Int, val viewModel: Any?, val screen: Any?) : ModuleLifecycleCallback {

    override fun onStart() {
        val activity = screen as Activity
        if (kind == 26) activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    override fun onStop() {}

    override fun isValid(): Boolean = !(screen as Activity).isDestroyed

    override fun onToken(str: String) {
        when (kind) {
            20 -> {
                (viewModel as WelcomeViewModel).getState(str)
                val activity = screen as ActivityWelcome
                activity.locationTimeoutMs = min(activity.locationTimeoutMs * 2, 60000L)
            }
            else -> {
                (viewModel as OTPViewModel).getState(str)
                val activity = screen as OTPActivity
                activity.resendDelayMillis = min(activity.resendDelayMillis * 2, 60000L)
            }
        }
    }

    override fun onError(str: String) {
        when (kind) {
            20 -> (viewModel as WelcomeViewModel).updateCustomerWorkFlow(str)
            else -> (viewModel as OTPViewModel).updateCustomerWorkFlow(str)
        }
    }

    override fun onFinish() {}

    override fun onRetry() {
        when (kind) {
            20 -> (screen as ActivityWelcome).locationTimeoutMs = 3000L
            else -> (screen as OTPActivity).resendDelayMillis = 3000L
        }
    }

    override fun onResult(str: String, str2: String) {
        when (kind) {
            20 -> (viewModel as WelcomeViewModel).updateErrorMessage(str, str2)
            else -> (viewModel as OTPViewModel).updateErrorMessage(str, str2)
        }
    }
}
