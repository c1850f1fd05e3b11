/*
 * Routes each value that ActivityRepayment observes to the matching UI reaction, with an integer
 * branch fixed at construction choosing which reaction runs on every invoke call. Branches 0 and 1
 * pass an ApiResult to CustomerStateRouter, and branch 1 first refreshes the activity's poll
 * interval from the response. Branch 3 fills the repayment screen or opens dialogs and screens
 * from a LoanRepaymentModel. Branch 4 handles a pay-in response and may launch the Easebuzz
 * payment activity. The handler keeps no state of its own; every branch reads and writes the
 * activity's fields, such as pollIntervalMs, repaymentModel, binding views and loadingDialog.
 */
package app.ui.callbacks

import android.content.Intent
import android.view.View
import android.widget.TextView
import actions.RetryClickAction
import androidx.core.os.bundleOf
import androidx.core.content.ContextCompat
import com.easebuzz.payment.kit.PWECouponsActivity
import com.google.android.material.button.MaterialButton
import com.teldatec.R
import com.teldatec.models.CustomerStateResponse
import com.teldatec.models.LoanRepaymentModel
import com.teldatec.models.PayInResponseModel
import com.teldatec.ui.ActivityMarkForClosure
import com.teldatec.ui.ActivityRepayment
import com.teldatec.utils.AppMessenger
import com.teldatec.utils.CustomerStateRouter
import com.teldatec.utils.RetryDialogFragment
import com.teldatec.utils.SuccessDialogFragment
import unnamed.DispatchingAction
import java.text.SimpleDateFormat
import java.util.Locale
import app.loan.repository.ApiResult
import app.loan.repository.ErrorResponse
import app.loan.repository.LoadingState
import app.loan.repository.SuccessResponse
import app.state.StateHolder

/** Observer callbacks of [ActivityRepayment]; [branch] selects which one runs. */
class RepaymentResultHandler(val activity: ActivityRepayment, val branch: Int) : Function1<Any?, Unit> {

    /**
     * Runs once for each emitted value. The meaning and expected type of obj depend on branch, and
     * a value of the wrong type fails at its cast with ClassCastException. It returns nothing, so
     * all effects go through the activity.
     */
    override fun invoke(obj: Any?) {
        when (branch) {
            // Passes the result on unchanged, together with whatever pollIntervalMs the activity
            // holds at that moment; unlike branch 1, this branch never updates that interval.
            0 -> {
                @Suppress("UNCHECKED_CAST")
                CustomerStateRouter.handleActivityResource(
                    obj as ApiResult,
                    activity.authToken,
                    activity.loadingDialog,
                    activity,
                    StateHolder(22, activity.viewModel, activity),
                    activity.pollIntervalMs,
                )
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val objResponse = obj as ApiResult
                if (objResponse is SuccessResponse) {
                    // Follows response.data.module.timeout and falls back to 3000 when any link is
                    // null. For example, a timeout of 5000 is stored as is, while a response with
                    // no module gives 3000. Only successes change the interval, so loading and
                    // error results keep the previous value.
                    val pollInterval = (objResponse.data as CustomerStateResponse).response?.data?.module?.timeout ?: 3000L
                    // Stored before the router call below, so the router receives the fresh
                    // interval in this same call.
                    activity.pollIntervalMs = pollInterval
                }
                @Suppress("UNCHECKED_CAST")
                CustomerStateRouter.handleActivityResource(
                    objResponse,
                    activity.authToken,
                    activity.loadingDialog,
                    activity,
                    StateHolder(22, activity.viewModel, activity),
                    activity.pollIntervalMs,
                )
            }

            // Ignores obj and finishes this activity together with the activities beneath it in
            // the task that share its affinity.
            2 -> {
                activity.finishAffinity()
            }

            3 -> {
                @Suppress("UNCHECKED_CAST")
                val objResponse = obj as ApiResult
                // Loading disables the MaterialButton held in binding.b so it cannot be pressed
                // again while the request is pending; the success and error outcomes both
                // re-enable it.
                if (objResponse is LoadingState) {
                    activity.loadingDialog.t()
                    (activity.binding.b as MaterialButton).isEnabled = false
                } else if (objResponse is SuccessResponse) {
                    (activity.binding.b as MaterialButton).isEnabled = true
                    activity.loadingDialog.n()
                    // The success payload must be a LoanRepaymentModel, or this cast throws.
                    val loanData = objResponse.data as LoanRepaymentModel
                    // Stored before the status check, so the activity holds the latest model even
                    // for statuses that none of the cases below handle.
                    activity.repaymentModel = loanData
                    // Matches exact status strings only. Any other status, including null, changes
                    // nothing on screen beyond the re-enabled button.
                    when (loanData.loanStatus) {
                        "CLOSED" -> {
                            val msg =
                                activity.resources.getString(R.string.loan_closed_desc)
                            val msgTitle =
                                activity.resources.getString(R.string.loan_closed)
                            // Retry code 17 is also used by the error dialog below, but here it is
                            // wrapped in a DispatchingAction bound to the activity instead of a
                            // plain RetryClickAction.
                            val retryClickAction = DispatchingAction(17, activity)
                            val dialog = SuccessDialogFragment()
                            // attemptsLeft 4 and currentAttempt 1 are fixed values, and the title
                            // is added afterwards with putString. All four dialogs in this class
                            // use these same four argument keys.
                            val bundle = bundleOf("attemptsLeft" to 4, "message" to msg)
                            bundle.putString("messageTitle", msgTitle)
                            bundle.putInt("currentAttempt", 1)
                            dialog.arguments = bundle
                            dialog.onRetry = retryClickAction
                            dialog.show(
                                activity.supportFragmentManager, "OtpSuccessDialog"
                            )
                        }

                        "MARKED_FOR_CLOSURE" -> {
                            // Opens the mark-for-closure screen with the server's responseMessage
                            // as an extra, then finishes this activity so Back does not return to
                            // the repayment screen.
                            val f = Intent(activity, ActivityMarkForClosure::class.java)
                            f.putExtra(
                                "mark_for_closure_message", loanData.responseMessage
                            )
                            activity.startActivity(f)
                            activity.finish()
                        }

                        "ACTIVE" -> {
                            // Both timeline cases fill the same views from loanDetails and differ
                            // only in styling. ACTIVE hides binding.h and uses a light blue tint
                            // with an orange chip, while OVERDUE shows binding.h with a red tint
                            // and a red chip. Amounts are the rupee sign plus the raw string, so
                            // 1500 is shown as ₹1500 in both binding.i and binding.j. A timeline
                            // status other than these two changes no view.
                            if (loanData.loanDetails?.loanTimelineStatus == "ACTIVE") {
                                (activity.binding.h as TextView).visibility = View.GONE
                                (activity.binding.b as MaterialButton).backgroundTintList =
                                    ContextCompat.getColorStateList(
                                        activity, R.color.light_blue
                                    )
                                (activity.binding.d as TextView).background =
                                    activity.resources.getDrawable(R.drawable.orange_chip)
                                (activity.binding.d as TextView).text =
                                    loanData.loanDetails?.emiDueDays
                                (activity.binding.i as TextView).text =
                                    "₹" + loanData.loanDetails?.emiDueAmount
                                (activity.binding.f as TextView).text =
                                    loanData.loanDetails?.customerName
                                (activity.binding.j as TextView).text =
                                    "₹" + loanData.loanDetails?.emiDueAmount
                                // The due date is parsed as year-month-day and written back
                                // day-month-year, so the same digits appear with the day first.
                                // Both formats use the device's default locale.
                                val format = SimpleDateFormat(
                                    "yyyy-MM-dd", Locale.getDefault()

                                )
                                val targetFormat = SimpleDateFormat(
                                    "dd-MM-yyyy", Locale.getDefault()

                                )
                                val reformattedStr: String? = loanData.loanDetails?.emiDueDate?.let {
                                    // parse throws ParseException on text that does not match the
                                    // pattern. A null emiDueDate skips the let block, so the view
                                    // text becomes null.
                                    targetFormat.format(format.parse(it)!!)
                                }
                                (activity.binding.g as TextView).text = reformattedStr

                            } else if (loanData.loanDetails?.loanTimelineStatus == "OVERDUE") {
                                (activity.binding.h as TextView).visibility = View.VISIBLE
                                (activity.binding.b as MaterialButton).backgroundTintList =
                                    ContextCompat.getColorStateList(
                                        activity, R.color.red
                                    )
                                (activity.binding.d as TextView).background =
                                    activity.resources.getDrawable(R.drawable.red_chip)
                                (activity.binding.d as TextView).text =
                                    loanData.loanDetails?.emiDueDays
                                (activity.binding.i as TextView).text =
                                    "₹" + loanData.loanDetails?.emiDueAmount
                                (activity.binding.f as TextView).text =
                                    loanData.loanDetails?.customerName
                                (activity.binding.j as TextView).text =
                                    "₹" + loanData.loanDetails?.emiDueAmount
                                // Same date conversion as in the ACTIVE case above.
                                val format = SimpleDateFormat(
                                    "yyyy-MM-dd", Locale.getDefault()

                                )
                                val targetFormat = SimpleDateFormat(
                                    "dd-MM-yyyy", Locale.getDefault()

                                )
                                val reformattedStr: String? = loanData.loanDetails?.emiDueDate?.let {
                                    targetFormat.format(format.parse(it)!!)
                                }
                                (activity.binding.g as TextView).text = reformattedStr
                            }
                        }
                    }
                } else if (objResponse is ErrorResponse) {
                    (activity.binding.b as MaterialButton).isEnabled = true
                    // Like the success path, this re-enables the button and calls loadingDialog.n.
                    // It then offers a retry dialog that shows the server's responseMessage under
                    // the generic error title.
                    activity.loadingDialog.n()
                    val message = objResponse.responseMessage
                    val msgTitle =
                        activity.resources.getString(R.string.oops_something_went_wrong)
                    // Same retry code as the CLOSED dialog above.
                    val retryClickAction = RetryClickAction(17)
                    val dialog = RetryDialogFragment()
                    val bundle = bundleOf("attemptsLeft" to 4, "message" to message)
                    bundle.putString("messageTitle", msgTitle)
                    bundle.putInt("currentAttempt", 1)
                    dialog.arguments = bundle
                    dialog.onRetry = retryClickAction
                    dialog.show(
                        activity.supportFragmentManager, "OtpErrorDialog"
                    )
                } else {
                    // Reached only by an ApiResult that is none of LoadingState, SuccessResponse
                    // or ErrorResponse.
                    throw NoWhenBranchMatchedException()
                }
            }

            // Handles the pay-in result. Unlike branch 3, the loading state here only disables the
            // button and calls nothing on loadingDialog, and the error state only re-enables the
            // button and calls loadingDialog.n, without showing a dialog.
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val objResponse = obj as ApiResult
                if (objResponse is LoadingState) {
                    (activity.binding.b as MaterialButton).isEnabled = false
                } else if (objResponse is SuccessResponse) {
                    (activity.binding.b as MaterialButton).isEnabled = true
                    activity.loadingDialog.n()
                    val response = objResponse.data as PayInResponseModel
                    // Only codes 0, 500 and 105 act. Any other code leaves just the re-enabled
                    // button.
                    when (response.responseCode) {
                        0 -> {
                            val easeBuzzIntent = Intent(
                                activity.baseContext,
                                PWECouponsActivity::class.java
                            )
                            // REORDER_TO_FRONT brings an existing instance of the payment activity
                            // in this task to the front instead of starting another one.
                            easeBuzzIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                            // The access key is taken from the response's data field, and pay_mode
                            // is always production.
                            easeBuzzIntent.putExtra("access_key", response.response?.data)
                            easeBuzzIntent.putExtra("pay_mode", "production")
                            // paymentLauncher must be set on the activity before a code 0 response
                            // arrives, or the !! throws NullPointerException.
                            activity.paymentLauncher!!.launch(easeBuzzIntent)
                        }

                        500 -> {
                            val message: String? = response.responseMessage
                            // Formats payin_api_error with the text 500 and the message, using an
                            // empty string when the message is null, so the report always has
                            // text.
                            val apiErrorMsg = activity.getString(
                                R.string.payin_api_error,

                                "500", message ?: ""
                            )
                            val apiErrorContext =
                                activity.getString(R.string.payin_api_context)
                            // This report is sent for every 500 response, even when no dialog
                            // follows.
                            AppMessenger.reportMessage(apiErrorMsg, apiErrorContext)
                            // With no message, no dialog appears, and the user sees only the
                            // re-enabled button.
                            if (message != null) {
                                val msgTitle =
                                    activity.resources.getString(R.string.oops_something_went_wrong)
                                val retryClickAction = RetryClickAction(18)
                                val dialog = RetryDialogFragment()
                                val bundle = bundleOf("attemptsLeft" to 4, "message" to message)
                                bundle.putString("messageTitle", msgTitle)
                                bundle.putInt("currentAttempt", 1)
                                dialog.arguments = bundle
                                dialog.onRetry = retryClickAction
                                dialog.show(
                                    activity.supportFragmentManager, "OtpErrorDialog"
                                )
                            }
                        }

                        105 -> {
                            val message: String? = response.responseMessage
                            if (message != null) {
                                val msgTitle =
                                    activity.resources.getString(R.string.oops_something_went_wrong)
                                // Code 105 shows the same dialog as code 500, but with retry code
                                // 19 and no report to AppMessenger.
                                val retryClickAction = RetryClickAction(19)
                                val dialog = RetryDialogFragment()
                                val bundle = bundleOf("attemptsLeft" to 4, "message" to message)
                                bundle.putString("messageTitle", msgTitle)
                                bundle.putInt("currentAttempt", 1)
                                dialog.arguments = bundle
                                dialog.onRetry = retryClickAction
                                dialog.show(
                                    activity.supportFragmentManager, "OtpErrorDialog"
                                )
                            }
                        }
                    }
                } else if (objResponse is ErrorResponse) {
                    (activity.binding.b as MaterialButton).isEnabled = true
                    activity.loadingDialog.n()
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }

            else -> {
                // Any branch value other than 0 to 4 ignores obj and calls getState on the view
                // model with the activity's auth token.
                activity.viewModel.getState(activity.authToken)
            }
        }
    }

}
