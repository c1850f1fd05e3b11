package app.state

import android.app.Activity
import com.teldatec.ui.OTPActivity
import com.teldatec.utils.ModuleLifecycleCallback
import com.teldatec.viewmodel.OTPViewModel
import kotlin.math.min

/**
 * The screens' router callbacks, one class with a kind as the callers build it:
 * StateHolder(kind, viewModel, screen). 26 = the OTP screen. As in KycStepHandler: onStart ends the
 * screen (OK to the mobile-number screen waiting for it), onToken polls the state with a doubled
 * delay (at most 60 s), onResult reports the module error, onError restarts the workflow, onRetry
 * resets the delay.
 */
class StateHolder(val kind: Int, val viewModel: Any?, val screen: Any?) : ModuleLifecycleCallback {

    override fun onStart() {
        val activity = screen as OTPActivity
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    override fun onStop() {}

    override fun isValid(): Boolean = !(screen as Activity).isDestroyed

    override fun onToken(str: String) {
        (viewModel as OTPViewModel).getState(str)
        val activity = screen as OTPActivity
        activity.resendDelayMillis = min(activity.resendDelayMillis * 2, 60000L)
    }

    override fun onError(str: String) {
        (viewModel as OTPViewModel).updateCustomerWorkFlow(str)
    }

    override fun onFinish() {}

    override fun onRetry() {
        (screen as OTPActivity).resendDelayMillis = 3000L
    }

    override fun onResult(str: String, str2: String) {
        (viewModel as OTPViewModel).updateErrorMessage(str, str2)
    }
}
