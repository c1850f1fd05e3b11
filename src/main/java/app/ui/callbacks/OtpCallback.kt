/*
 * Handles results arriving on the OTP screen, with the behaviour chosen by the mode given at
 * construction. Mode 0 takes the auth token and customer id from the response headers, persists
 * them through SecurePreferences and then asks the view model for the customer state. Modes 1 to 3
 * pass customer-state results to CustomerStateRouter.handleActivityResource with a StateHolder,
 * and modes 1 and 2 first refresh the activity's resendDelayMillis. Any other mode handles the
 * result of an OTP resend. The activity's authToken and resendDelayMillis are fields written here
 * and read by later calls.
 */
package app.ui.callbacks

import actions.RetryClickAction
import app.loan.repository.ApiResult
import app.loan.repository.ErrorResponse
import app.loan.repository.LoadingState
import app.loan.repository.SuccessResponse
import app.state.StateHolder
import com.teldatec.R
import com.teldatec.models.CustomerStateResponse
import com.teldatec.ui.OTPActivity
import com.teldatec.utils.AppMessenger
import com.teldatec.utils.CustomerStateRouter
import com.teldatec.utils.RetryDialogFragment
import androidx.core.os.bundleOf
import storage.SecurePreferences
import unnamed.DispatchingAction

class OtpCallback(
    private val activity: OTPActivity,
    private val mode: Int
) : Function1<Any?, Unit> {

    override fun invoke(response: Any?) {
        when (mode) {
            0 -> {
                // Because of the non-null cast, a null response throws instead of matching a
                // branch.
                when (val result = response as ApiResult) {
                    is SuccessResponse -> {
                        // The token is stored on the activity before it is checked, so an absent
                        // xcc-auth header leaves authToken null.
                        activity.authToken = result.headers?.get("xcc-auth") as String?
                        val analytics = CustomerStateRouter.analytics
                        val customerId = result.headers?.get("customerid") as String?
                        if (customerId != null) {
                            analytics?.setUserId(customerId)
                            SecurePreferences(activity).putString("userId", customerId)
                        }
                        // Without a token, only a message is reported. With a token, the token, a
                        // logged-in flag and the mobile number are saved.
                        if (activity.authToken.isNullOrEmpty()) {
                            AppMessenger.reportMessage(
                                activity.getString(R.string.xcc_auth_missing),
                                activity.getString(R.string.xcc_auth_missing_context)
                            )
                        } else {
                            val prefs = SecurePreferences(activity)
                            prefs.putString("xcc-auth", activity.authToken)
                            prefs.putBoolean("user_logged_in", true)
                            prefs.putString("customer_mobile_number", activity.mobileNumber)
                        }
                        // getState is called in both cases, using the token exactly as read from
                        // the headers, even when it is null or empty.
                        activity.viewModel.getState(activity.authToken)
                    }
                    is ErrorResponse -> {
                        activity.loadingDialog.n()
                        // Because of the !!, an error without a response message throws instead of
                        // showing the dialog.
                        val message = result.responseMessage!!
                        val title = activity.resources.getString(R.string.oops_something_went_wrong)
                        // Retry goes through DispatchingAction(19, activity). The other dialog
                        // arguments match those of the resend error dialog below.
                        val onRetryClick = DispatchingAction(19, activity)
                        val dialog = RetryDialogFragment()
                        val arguments = bundleOf("attemptsLeft" to 4, "message" to message)
                        arguments.putString("messageTitle", title)
                        arguments.putInt("currentAttempt", 1)
                        dialog.arguments = arguments
                        dialog.onRetry = onRetryClick
                        dialog.show(activity.supportFragmentManager, "OtpErrorDialog")
                    }
                    is LoadingState -> {
                        // While loading, the resend button is disabled before the loading dialog
                        // is updated.
                        activity.binding.btnResend.isEnabled = false
                        activity.loadingDialog.t()
                    }
                }
            }
            1, 2 -> {
                val result = response as ApiResult?
                var delay = 3000L
                // A success's module timeout replaces resendDelayMillis, and the value falls back
                // to 3000 when any link in the chain is null. Error and loading results keep the
                // old delay. For example, a timeout of 4000 is passed to the router as delayMs
                // 4000.
                if (result is SuccessResponse) {
                    val customerState = result.data as CustomerStateResponse
                    delay = customerState.response?.data?.module?.timeout ?: 3000L
                    activity.resendDelayMillis = delay
                }
                CustomerStateRouter.handleActivityResource(
                    resource = result!!,
                    authToken = activity.authToken,
                    loadingDialog = activity.loadingDialog,
                    activity = activity,
                    callback = StateHolder(26, activity.viewModel, activity),
                    delayMs = activity.resendDelayMillis
                )
            }
            // Routes in the same way as modes 1 and 2, but never updates resendDelayMillis.
            3 -> {
                CustomerStateRouter.handleActivityResource(
                    resource = (response as ApiResult?)!!,
                    authToken = activity.authToken,
                    loadingDialog = activity.loadingDialog,
                    activity = activity,
                    callback = StateHolder(26, activity.viewModel, activity),
                    delayMs = activity.resendDelayMillis
                )
            }
            else -> {
                // For the resend outcome, loading and success only update the dialog and show a
                // snackbar, while an error opens a retry dialog wired to RetryClickAction(26).
                when (val result = response as ApiResult) {
                    is LoadingState -> activity.loadingDialog.t()
                    is SuccessResponse -> {
                        activity.loadingDialog.n()
                        activity.showSnackbar("OTP ReSent!")
                    }
                    is ErrorResponse -> {
                        activity.loadingDialog.n()
                        // As in mode 0, an error without a response message throws at the !!.
                        val message = result.responseMessage!!
                        val title = activity.resources.getString(R.string.oops_something_went_wrong)
                        val onRetryClick = RetryClickAction(26)
                        val dialog = RetryDialogFragment()
                        val arguments = bundleOf("attemptsLeft" to 4, "message" to message)
                        arguments.putString("messageTitle", title)
                        arguments.putInt("currentAttempt", 1)
                        dialog.arguments = arguments
                        dialog.onRetry = onRetryClick
                        dialog.show(activity.supportFragmentManager, "OtpErrorDialog")
                    }
                }
            }
        }
    }
}
