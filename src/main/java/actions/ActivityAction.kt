/*
 * Adapts four loan screens to ModuleLifecycleCallback and picks the screen by moduleId: 19, 20,
 * 23, and every other id falls to LoanAggrementActivity. viewModel and lifecycleOwner are held as
 * Any and cast on each call, so an id that does not match the real screen type fails with
 * ClassCastException. onStop disables the screen's action button, and onFinish and onRetry enable
 * it again. Tokens and results go to the view model. Each screen has its own delay field, which
 * onToken doubles up to 60000 ms and onRetry resets to 3000 ms.
 */
package actions

import android.widget.Button
import com.teldatec.ui.ActivityBankList
import com.teldatec.ui.ActivityFinalDisbursal
import com.teldatec.ui.ActivityTechnicalIssue
import com.teldatec.ui.LoanAggrementActivity
import com.teldatec.utils.ModuleLifecycleCallback
import com.teldatec.viewmodel.BankListViewModel
import com.teldatec.viewmodel.FinalDisbursalViewModel
import com.teldatec.viewmodel.LoanAggrementViewModel
import com.teldatec.viewmodel.TechnicalIssueViewModel
import kotlin.math.min

/**
 * The router's step handler for the loan screens, with the contract of KycStepHandler: 19 = ActivityBankList,
 * 20 = ActivityFinalDisbursal, 23 = ActivityTechnicalIssue, 25 = LoanAggrementActivity.
 */
class ActivityAction(val moduleId: Int, val viewModel: Any?, val lifecycleOwner: Any?) : ModuleLifecycleCallback {

    /**
     * Finishing the activity is all this does; any id other than 19, 20 or 23 is treated as
     * LoanAggrementActivity.
     */
    override fun onStart() {
        when (moduleId) {
            19 -> (lifecycleOwner as ActivityBankList).finish()
            20 -> (lifecycleOwner as ActivityFinalDisbursal).finish()
            23 -> (lifecycleOwner as ActivityTechnicalIssue).finish()
            else -> (lifecycleOwner as LoanAggrementActivity).finish()
        }
    }

    /**
     * Shared by onStop, onFinish and onRetry; for ids 19 and 20 the binding member is cast to
     * Button, which throws if the view is some other type.
     */
    private fun button(): Button = when (moduleId) {
        19 -> (lifecycleOwner as ActivityBankList).binding.e as Button
        20 -> (lifecycleOwner as ActivityFinalDisbursal).binding.actionView as Button
        23 -> (lifecycleOwner as ActivityTechnicalIssue).binding.btnTryAgain
        else -> (lifecycleOwner as LoanAggrementActivity).binding.btnSendOTP
    }

    override fun onStop() {
        button().isEnabled = false
    }

    override fun onFinish() {
        button().isEnabled = true
    }

    /**
     * True until the matching activity has been destroyed; it reads only the activity, never the
     * view model.
     */
    override fun isValid(): Boolean = when (moduleId) {
        19 -> !(lifecycleOwner as ActivityBankList).isDestroyed
        20 -> !(lifecycleOwner as ActivityFinalDisbursal).isDestroyed
        23 -> !(lifecycleOwner as ActivityTechnicalIssue).isDestroyed
        else -> !(lifecycleOwner as LoanAggrementActivity).isDestroyed
    }

    /**
     * The view model call runs before the delay changes. Starting from 3000 ms, successive tokens
     * give 6000, 12000, 24000, 48000, and then 60000, where it stays.
     */
    override fun onToken(str: String) {
        // Back off: double the polling delay, capped at one minute.
        when (moduleId) {
            19 -> {
                (viewModel as BankListViewModel).getState(str)
                val activity = lifecycleOwner as ActivityBankList
                activity.timeoutMillis = min(activity.timeoutMillis * 2, 60000L)
            }
            20 -> {
                (viewModel as FinalDisbursalViewModel).getState(str)
                val activity = lifecycleOwner as ActivityFinalDisbursal
                activity.pollIntervalMillis = min(activity.pollIntervalMillis * 2, 60000L)
            }
            23 -> {
                (viewModel as TechnicalIssueViewModel).getState(str)
                val activity = lifecycleOwner as ActivityTechnicalIssue
                activity.timeout = min(activity.timeout * 2, 60000L)
            }
            else -> {
                (viewModel as LoanAggrementViewModel).getState(str)
                val activity = lifecycleOwner as LoanAggrementActivity
                activity.timeoutMillis = min(activity.timeoutMillis * 2, 60000L)
            }
        }
    }

    /**
     * The when has no else branch, so id 19 and the default screen fall through without any call.
     */
    override fun onError(str: String) {
        // Only the screens whose view model can restart the workflow react.
        when (moduleId) {
            20 -> (viewModel as FinalDisbursalViewModel).updateCustomerWorkFlow(str)
            23 -> (viewModel as TechnicalIssueViewModel).updateCustomerWorkFlow(str)
        }
    }

    /**
     * The button is enabled before the delay is reset to 3000 ms, which is the base that later
     * onToken calls double from.
     */
    override fun onRetry() {
        button().isEnabled = true
        when (moduleId) {
            19 -> (lifecycleOwner as ActivityBankList).timeoutMillis = 3000L
            20 -> (lifecycleOwner as ActivityFinalDisbursal).pollIntervalMillis = 3000L
            23 -> (lifecycleOwner as ActivityTechnicalIssue).timeout = 3000L
            else -> (lifecycleOwner as LoanAggrementActivity).timeoutMillis = 3000L
        }
    }

    /**
     * Both strings are passed unchanged, in the same order, to the matching view model's
     * updateErrorMessage.
     */
    override fun onResult(str: String, str2: String) {
        when (moduleId) {
            19 -> (viewModel as BankListViewModel).updateErrorMessage(str, str2)
            20 -> (viewModel as FinalDisbursalViewModel).updateErrorMessage(str, str2)
            23 -> (viewModel as TechnicalIssueViewModel).updateErrorMessage(str, str2)
            else -> (viewModel as LoanAggrementViewModel).updateErrorMessage(str, str2)
        }
    }
}
