package app.state

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.teldatec.ui.ActivityMarkForClosure
import com.teldatec.ui.ActivityWelcome
import com.teldatec.ui.OTPActivity
import com.teldatec.ui.ActivityRepayment
import com.teldatec.utils.ModuleLifecycleCallback
import com.teldatec.viewmodel.MarkForClosureViewModel
import com.teldatec.viewmodel.OTPViewModel
import com.teldatec.viewmodel.WelcomeViewModel
import com.teldatec.viewmodel.RepaymentDashboardViewModel
import com.teldatec.viewmodel.ConfirmPANViewModel
import com.teldatec.viewmodel.PersonalDetailsViewModel
import app.aadhaar.PanDetailsFragment
import app.aadhaar.PersonalDetailsFragment

/**
 * One class with a kind:
 * the binding of activity_mark_for_closure (root, confirm button, closure-message text), and the
 * router callbacks of the mark-for-closure screen (21) and the repayment dashboard (22). The
 * callbacks follow KycStepHandler kinds 24/25: onStop disables the screen's button, onFinish and
 * onRetry enable it again (and reset the poll delay), onToken polls the state with a doubled delay
 * (at most 60 s), onResult reports the module error, onError restarts the workflow, onStart
 * finishes the screen. Kinds 20 (welcome screen) and 26 (OTP screen) poll, report and restart the
 * same way with their own delay field; the OTP screen answers OK to the mobile-number screen when it
 * finishes. Kinds 14 (PAN details) and 15 (personal details) are fragments' callbacks: they start
 * and restart nothing themselves.
 */
class StateHolder : ModuleLifecycleCallback {
    @JvmField val kind: Int
    @JvmField val target: Any?
    @JvmField val owner: Any?
    /** The text classifier SuspendActionsLambda.classifyActions reads. */
    @JvmField var extra: Any? = null

    /** The mark-for-closure binding. */
    constructor(root: ConstraintLayout, button: MaterialButton, statusText: TextView) {
        kind = 0
        target = root
        owner = arrayOf<View>(button, statusText)
    }

    constructor(kind: Int, viewModel: Any?, activity: Any?) {
        this.kind = kind
        target = viewModel
        owner = activity
    }

    val root: ConstraintLayout get() = target as ConstraintLayout
    val confirmButton: View get() = (owner as Array<*>)[0] as View
    val continueButton: View get() = confirmButton
    val txtStatus: View get() = (owner as Array<*>)[1] as View

    private fun button(): View? = when (kind) {
        21 -> (owner as ActivityMarkForClosure).binding.confirmButton
        22 -> (owner as ActivityRepayment).binding.b
        14 -> (owner as PanDetailsFragment).panViews!!.a as View
        15 -> (owner as PersonalDetailsFragment).binding!!.btnSubmitApplication
        else -> null
    }

    private fun setDelay(delay: Long) {
        when (kind) {
            21 -> (owner as ActivityMarkForClosure).delayMillis = delay
            22 -> (owner as ActivityRepayment).pollIntervalMs = delay
            20 -> (owner as ActivityWelcome).locationTimeoutMs = delay
            26 -> (owner as OTPActivity).resendDelayMillis = delay
            14 -> (owner as PanDetailsFragment).timeoutMillis = delay
            15 -> (owner as PersonalDetailsFragment).timeoutMillis = delay
        }
    }

    private fun delay(): Long = when (kind) {
        21 -> (owner as ActivityMarkForClosure).delayMillis
        22 -> (owner as ActivityRepayment).pollIntervalMs
        20 -> (owner as ActivityWelcome).locationTimeoutMs
        26 -> (owner as OTPActivity).resendDelayMillis
        14 -> (owner as PanDetailsFragment).timeoutMillis
        15 -> (owner as PersonalDetailsFragment).timeoutMillis
        else -> 3000L
    }

    override fun onStart() {
        if (kind == 14 || kind == 15) return
        if (kind == 26) (owner as android.app.Activity).setResult(android.app.Activity.RESULT_OK)
        (owner as android.app.Activity).finish()
    }

    override fun onStop() {
        (button() as? MaterialButton)?.isEnabled = false
    }

    override fun onFinish() {
        (button() as? MaterialButton)?.isEnabled = true
    }

    override fun onRetry() {
        (button() as? MaterialButton)?.isEnabled = true
        setDelay(3000L)
    }

    override fun isValid(): Boolean =
        if (owner is androidx.fragment.app.Fragment) !owner.isDetached else !(owner as android.app.Activity).isDestroyed

    override fun onToken(str: String) {
        when (kind) {
            21 -> (target as MarkForClosureViewModel).getState(str)
            22 -> (target as RepaymentDashboardViewModel).getState(str)
            20 -> (target as WelcomeViewModel).getState(str)
            26 -> (target as OTPViewModel).getState(str)
            14 -> (target as ConfirmPANViewModel).getState(str)
            15 -> (target as PersonalDetailsViewModel).getState(str)
        }
        setDelay(minOf(delay() * 2, 60000L))
    }

    override fun onResult(str: String, step: String) {
        when (kind) {
            21 -> (target as MarkForClosureViewModel).updateErrorMessage(str, step)
            22 -> (target as RepaymentDashboardViewModel).updateErrorMessage(str, step)
            20 -> (target as WelcomeViewModel).updateErrorMessage(str, step)
            26 -> (target as OTPViewModel).updateErrorMessage(str, step)
            14 -> (target as ConfirmPANViewModel).updateErrorMessage(str, step)
            15 -> (target as PersonalDetailsViewModel).updateErrorMessage(str, step)
        }
    }

    override fun onError(str: String) {
        when (kind) {
            21 -> (target as MarkForClosureViewModel).updateCustomerWorkFlow(str)
            22 -> (target as RepaymentDashboardViewModel).updateCustomerWorkFlow(str)
            20 -> (target as WelcomeViewModel).updateCustomerWorkFlow(str)
            26 -> (target as OTPViewModel).updateCustomerWorkFlow(str)
        }
    }
}
