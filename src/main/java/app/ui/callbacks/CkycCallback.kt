/*
 * Reacts to results delivered to the CKYC screen, with the behaviour chosen by the mode fixed at
 * construction. Every mode except 2 hands an ApiResult to
 * CustomerStateRouter.handleActivityResource, together with the activity's auth reference, its
 * loading dialog and a new KycStepHandler. Modes other than 0 and 2 first copy the module timeout
 * from a successful customer-state response into the activity's resendIntervalMillis, so the
 * router receives the updated delay. Mode 2 unwraps a OneShot that holds an OTP request result and
 * then updates the OTP buttons, a snackbar or a retry dialog. The interval written to the activity
 * is read again by later calls.
 */
package app.ui.callbacks

import actions.RetryClickAction
import android.view.View
import android.widget.Button
import app.kyc.KycStepHandler
import app.loan.repository.ApiResult
import app.loan.repository.ErrorResponse
import app.loan.repository.LoadingState
import app.loan.repository.SuccessResponse
import com.teldatec.R
import com.teldatec.models.CustomerStateResponse
import com.teldatec.models.GetCKYCOTPResponse
import com.teldatec.ui.ActivityCKYC
import com.teldatec.utils.CustomerStateRouter
import com.teldatec.utils.OneShot
import com.teldatec.utils.RetryDialogFragment
import androidx.core.os.bundleOf

class CkycCallback(
    private val activity: ActivityCKYC,
    private val mode: Int
) : Function1<Any?, Unit> {

    override fun invoke(response: Any?) {
        when (mode) {
            // Routes the result with whatever resendIntervalMillis the activity already holds.
            // Because of the !! cast, a null response throws here instead of being routed.
            0 -> CustomerStateRouter.handleActivityResource(
                resource = (response as ApiResult?)!!,
                authToken = activity.authReference,
                loadingDialog = activity.loadingDialog,
                activity = activity,
                callback = KycStepHandler(activity.viewModel, activity, 22, false),
                delayMs = activity.resendIntervalMillis
            )
            1 -> {
                val result = response as ApiResult?
                var timeout = 3000L
                // Only a success carries a CustomerStateResponse, so an error or loading result
                // leaves the interval at its previous value. For example, a module timeout of 5000
                // sets resendIntervalMillis to 5000, and a missing response, data or module falls
                // back to 3000.
                if (result is SuccessResponse) {
                    val customerState = result.data as CustomerStateResponse
                    timeout = customerState.response?.data?.module?.timeout ?: 3000L
                    activity.resendIntervalMillis = timeout
                }
                // This runs after the interval update so the router receives the new delay. A null
                // result throws at the !! cast.
                CustomerStateRouter.handleActivityResource(
                    resource = result!!,
                    authToken = activity.authReference,
                    loadingDialog = activity.loadingDialog,
                    activity = activity,
                    callback = KycStepHandler(activity.viewModel, activity, 22, false),
                    delayMs = activity.resendIntervalMillis
                )
            }
            2 -> {
                // The result arrives wrapped in a OneShot, and when take() yields null the
                // callback does nothing.
                val result = (response as OneShot).take() as ApiResult?
                if (result != null) {
                    when (result) {
                        is SuccessResponse -> {
                            val otpResponse = result.data as GetCKYCOTPResponse
                            // Any success value other than true takes the else branch, which only
                            // reports the server message.
                            when (otpResponse.success) {
                                true -> {
                                    activity.loadingDialog.n()
                                    // When the request is accepted, the resend timer starts and
                                    // the get-code button is hidden while keeping its layout
                                    // space. The verify button is then enabled.
                                    activity.startResendTimer()
                                    activity.showSnackbar(otpResponse.responseMessage.toString())
                                    activity.binding.btnGetCode.visibility = View.INVISIBLE
                                    activity.binding.btnVerify.isEnabled = true
                                }
                                else -> {
                                    activity.loadingDialog.n()
                                    activity.showSnackbar(otpResponse.responseMessage.toString())
                                }
                            }
                        }
                        is ErrorResponse -> {
                            activity.loadingDialog.n()
                            // A missing server message is replaced by the literal fallback, so the
                            // dialog always has text to show.
                            val errorMessage = result.responseMessage ?: "Unknown Error"
                            val title = activity.resources.getString(R.string.oops_something_went_wrong)
                            val onRetryClick = RetryClickAction(15)
                            val dialog = RetryDialogFragment()
                            // The dialog is told that four attempts remain and that this is
                            // attempt 1. Its retry action is RetryClickAction(15), and it is shown
                            // under the tag OtpErrorDialog.
                            val arguments = bundleOf("attemptsLeft" to 4, "message" to errorMessage)
                            arguments.putString("messageTitle", title)
                            arguments.putInt("currentAttempt", 1)
                            dialog.arguments = arguments
                            dialog.onRetry = onRetryClick
                            dialog.show(activity.supportFragmentManager, "OtpErrorDialog")
                        }
                        is LoadingState -> {}
                    }
                }
            }
            else -> {
                // Handled the same way as mode 1: a success's module timeout (3000 when absent) is
                // recorded before routing with the activity's current interval.
                val result = response as ApiResult?
                var timeout = 3000L
                if (result is SuccessResponse) {
                    val customerState = result.data as CustomerStateResponse
                    timeout = customerState.response?.data?.module?.timeout ?: 3000L
                    activity.resendIntervalMillis = timeout
                }
                CustomerStateRouter.handleActivityResource(
                    resource = result!!,
                    authToken = activity.authReference,
                    loadingDialog = activity.loadingDialog,
                    activity = activity,
                    callback = KycStepHandler(activity.viewModel, activity, 22, false),
                    delayMs = activity.resendIntervalMillis
                )
            }
        }
    }
}
