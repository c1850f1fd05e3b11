/*
 * Handles values delivered to ActivityRepaymentSummary, with mode choosing the branch. Mode 0
 * follows the payment request: it keeps the payment button disabled while loading and re-enables
 * it on any final result. On success it uses the response code to either show a retry dialog or
 * start PWECouponsActivity through the activity's result launcher. The other modes hand
 * customer-state results to CustomerStateRouter with a KycStepHandler tied to the repayment view
 * model. The last mode first refreshes timeoutMillis so the router sees the new value.
 */
package app.ui.callbacks

import actions.RetryClickAction
import android.content.Intent
import app.kyc.KycStepHandler
import app.loan.repository.ApiResult
import app.loan.repository.ErrorResponse
import app.loan.repository.LoadingState
import app.loan.repository.SuccessResponse
import androidx.core.os.bundleOf
import com.easebuzz.payment.kit.PWECouponsActivity
import com.teldatec.R
import com.teldatec.models.CustomerStateResponse
import com.teldatec.models.PayInResponseModel
import com.teldatec.ui.ActivityRepaymentSummary
import com.teldatec.utils.AppMessenger
import com.teldatec.utils.CustomerStateRouter
import com.teldatec.utils.RetryDialogFragment

class RepaymentSummaryCallback(
    val summary: ActivityRepaymentSummary,
    val mode: Int,
) : Function1<Any?, Unit> {
    override fun invoke(obj: Any?) {
        when (mode) {
            0 -> {
                val result = obj as ApiResult
                // The button stays disabled until a SuccessResponse or ErrorResponse arrives, and
                // both of those re-enable it.
                if (result is LoadingState) {
                    summary.binding.btnMakePayment.setEnabled(false)
                } else if (result is SuccessResponse) {
                    summary.loadingDialog.n()
                    summary.binding.btnMakePayment.setEnabled(true)
                    val payerRes = (result.data as PayInResponseModel)
                    val code = payerRes.responseCode
                    // Only codes 500, 105 and 0 are acted on; with a null or any other code, only
                    // the button re-enable above takes effect.
                    if (code != null && code == 500) {

                        val msg = payerRes.responseMessage
                        // The report is sent even when the message is null, with an empty string
                        // in its place, while the dialog below appears only for a non-null
                        // message.
                        AppMessenger.reportMessage(
                            summary.getString(
                                R.string.payin_api_error,
                                "500",
                                msg ?: ""
                            ),
                            summary.getString(R.string.payin_api_context)
                        )

                        msg?.let {
                            val title =
                                summary.getResources().getString(R.string.oops_something_went_wrong)
                            val callback = RetryClickAction(20)
                            val dialog = RetryDialogFragment()
                            // attemptsLeft starts at 4 and currentAttempt at 1; messageTitle and
                            // currentAttempt are added after bundleOf, so all four keys are
                            // present when setArguments runs.
                            val extras = bundleOf(
                                "attemptsLeft" to 4,
                                "message" to it
                            )
                            extras.putString("messageTitle", title)
                            extras.putInt("currentAttempt", 1)
                            dialog.setArguments(extras)
                            // The 500 and 105 dialogs differ only in this RetryClickAction
                            // argument (20 here, 21 below), and both share the tag
                            // "OtpErrorDialog".
                            dialog.onRetry = callback
                            dialog.show(
                                summary.getSupportFragmentManager(),
                                "OtpErrorDialog"
                            )
                        }
                    } else if (code != null && code == 105) {
                        // Unlike code 500, nothing is reported here, and a null message shows
                        // nothing at all.
                        val msg = payerRes.responseMessage
                        msg?.let {
                            val title =
                                summary.getResources().getString(R.string.oops_something_went_wrong)
                            val callback = RetryClickAction(21)
                            val dialog = RetryDialogFragment()
                            val extras = bundleOf(
                                "attemptsLeft" to 4,
                                "message" to it
                            )
                            extras.putString("messageTitle", title)
                            extras.putInt("currentAttempt", 1)
                            dialog.setArguments(extras)
                            dialog.onRetry = callback
                            dialog.show(
                                summary.getSupportFragmentManager(),
                                "OtpErrorDialog"
                            )
                        }
                    } else if (code != null && code == 0) {
                        val intent1 = Intent(summary.getBaseContext(), PWECouponsActivity::class.java)

                        // FLAG_ACTIVITY_REORDER_TO_FRONT
                        intent1.setFlags(131072)
                        intent1.putExtra(
                            "access_key",
                            payerRes.response?.data
                        )
                        intent1.putExtra(
                            "pay_mode", "production"
                        )
                        // resultLauncher must be set before a code-0 response arrives; otherwise
                        // the !! throws NullPointerException.
                        summary.resultLauncher!!.launch(intent1)
                    }
                } else if (result is ErrorResponse) {
                    // An error re-enables the button but does not show the error's message.
                    summary.binding.btnMakePayment.setEnabled(true)
                    summary.loadingDialog.n()
                } else {
                    // Any ApiResult of another type throws here.
                    throw NoWhenBranchMatchedException()
                }
            }

            1, 2 -> {
                val it = obj as ApiResult
                // Passes the timeoutMillis currently stored on the activity, which the last mode
                // may have updated earlier.
                CustomerStateRouter.handleActivityResource(
                    it,
                    summary.authToken,
                    summary.loadingDialog,
                    summary,
                    KycStepHandler(
                        summary.repaymentSummaryViewModel,
                        summary,
                        25,
                        false
                    ),
                    summary.timeoutMillis
                )
            }

            else -> {
                val result = obj as ApiResult
                if (result is SuccessResponse) {
                    val token = (result.data as CustomerStateResponse).response
                    // Assigned before the router call so that the router receives the new timeout;
                    // 3000 is stored whenever response, data, module or timeout is null.
                    summary.timeoutMillis =
                        token?.data?.module?.timeout ?: 3000L

                }
                // Runs for every result kind, not only for a success.
                CustomerStateRouter.handleActivityResource(
                    result,
                    summary.authToken,
                    summary.loadingDialog,
                    summary,
                    KycStepHandler(
                        summary.repaymentSummaryViewModel,
                        summary,
                        25,
                        false
                    ),
                    summary.timeoutMillis
                )
            }
        }
    }
}
