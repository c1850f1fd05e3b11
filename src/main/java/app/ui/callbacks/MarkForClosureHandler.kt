/*
 * Handles three things, chosen by mode at construction: closing the task on back, forwarding a
 * customer-state result to CustomerStateRouter after refreshing delayMillis, and reading the loan
 * status returned after a mark-for-closure request. The last path drives the screen. A marked loan
 * enables the continue button, an active loan moves on to ActivityRepayment, and a closed loan
 * shows a dialog whose retry runs DispatchingAction.
 */
package app.ui.callbacks

import android.content.Intent
import androidx.core.os.bundleOf
import com.google.android.material.button.MaterialButton
import com.teldatec.R
import com.teldatec.models.CustomerStateResponse
import com.teldatec.models.LoanRepaymentModel
import com.teldatec.ui.ActivityMarkForClosure
import com.teldatec.ui.ActivityRepayment
import com.teldatec.utils.CustomerStateRouter
import com.teldatec.utils.SuccessDialogFragment
import app.loan.repository.ApiResult
import app.loan.repository.ErrorResponse
import app.loan.repository.LoadingState
import app.loan.repository.SuccessResponse
import app.state.StateHolder
import unnamed.DispatchingAction

/**
 * Callbacks for ActivityMarkForClosure. [mode] 0 handles the back press,
 * 1 and 2 route a customer-state result, any other value handles the
 * loan status after marking the loan for closure.
 */
class MarkForClosureHandler(
    private val activity: ActivityMarkForClosure,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // finishAffinity closes this activity and the activities below it in the task that
                // share its affinity, so back does not return to an earlier screen of the flow.
                activity.finishAffinity()
            }
            1, 2 -> {
                val result = value as ApiResult?
                if (result is SuccessResponse) {
                    // A missing timeout anywhere in the response chain stores 3000. The value is
                    // set before routing so the router gets it, and a null result then throws at
                    // the !! below.
                    activity.delayMillis =
                        (result.data as CustomerStateResponse).response?.data?.module?.timeout ?: 3000L
                }
                result!!
                CustomerStateRouter.handleActivityResource(
                    result,
                    activity.authToken,
                    activity.loadingDialog,
                    activity,
                    StateHolder(21, activity.viewModel, activity),
                    activity.delayMillis
                )
            }
            else -> handleLoanMarkClosure(value as ApiResult)
        }
    }

    private fun handleLoanMarkClosure(result: ApiResult) {
        // Only LoadingState, SuccessResponse and ErrorResponse are handled; any other ApiResult
        // type throws NoWhenBranchMatchedException.
        when (result) {
            is LoadingState -> {
                //do nothing
            }

            is SuccessResponse -> {
                activity.loadingDialog.n()
                // Data that is not a LoanRepaymentModel fails this cast. A status other than the
                // three listed matches no branch, so nothing more happens.
                when ((result.data as LoanRepaymentModel).loanStatus) {
                    "MARKED_FOR_CLOSURE" -> {
                        (activity.binding.continueButton as MaterialButton).isEnabled = true
                    }

                    "ACTIVE" -> {
                        val intent = Intent(activity, ActivityRepayment::class.java)
                        activity.startActivity(intent)
                        // Finishing after the launch removes this screen from the back stack, so
                        // back from the repayment screen does not return here.
                        activity.finish()
                    }

                    "CLOSED" -> {
                        val message = activity.resources.getString(R.string.loan_closed_desc)
                        val messageTitle = activity.resources.getString(R.string.loan_closed)
                        val onRetry = DispatchingAction(16, activity)
                        val successDialog = SuccessDialogFragment()
                        // The dialog is set up only through its arguments. attemptsLeft 4 and
                        // currentAttempt 1 are fixed, and the title and message come from string
                        // resources.
                        val bundle = bundleOf("attemptsLeft" to 4, "message" to message)
                        bundle.putString("messageTitle", messageTitle)
                        bundle.putInt("currentAttempt", 1)
                        successDialog.arguments = bundle
                        successDialog.onRetry = onRetry
                        successDialog.show(
                            activity.supportFragmentManager,
                            "OtpSuccessDialog"
                        )
                    }
                }
            }

            is ErrorResponse -> {
                // On error nothing is shown to the user, and the continue button keeps whatever
                // state it had.
                activity.loadingDialog.n()
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
