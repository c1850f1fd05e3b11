/*
 * Passes customer-state results from the payment success screen to
 * CustomerStateRouter.handleActivityResource, with a KycStepHandler built from the activity's view
 * model. Mode 0 first records a successful response's module timeout in the activity's
 * delayMillis, so the router receives that value. Any other mode routes with the delay already
 * stored.
 */
package app.ui.callbacks

import app.kyc.KycStepHandler
import app.loan.repository.ApiResult
import app.loan.repository.SuccessResponse
import com.teldatec.models.CustomerStateResponse
import com.teldatec.ui.ActivityPaymentSuccess
import com.teldatec.utils.CustomerStateRouter
import com.teldatec.viewmodel.PaymentSuccessViewModel

class PaymentSuccessCallback(
    private val activity: ActivityPaymentSuccess,
    private val mode: Int
) : Function1<Any?, Unit> {

    override fun invoke(response: Any?) {
        when (mode) {
            0 -> {
                // A null response throws at the !! below. A missing timeout anywhere in the chain
                // yields 3000, and non-success results leave delayMillis unchanged.
                val result = response as ApiResult?
                var delay = 3000L
                if (result is SuccessResponse) {
                    val customerState = result.data as CustomerStateResponse
                    delay = customerState.response?.data?.module?.timeout ?: 3000L
                    activity.delayMillis = delay
                }
                CustomerStateRouter.handleActivityResource(
                    resource = result!!,
                    authToken = activity.authToken,
                    loadingDialog = activity.loadingDialog,
                    activity = activity,
                    callback = KycStepHandler(
                        activity.viewModelDelegate.value,
                        activity,
                        24,
                        false
                    ),
                    delayMs = activity.delayMillis
                )
            }
            else -> {
                CustomerStateRouter.handleActivityResource(
                    resource = (response as ApiResult?)!!,
                    authToken = activity.authToken,
                    loadingDialog = activity.loadingDialog,
                    activity = activity,
                    callback = KycStepHandler(
                        activity.viewModelDelegate.value,
                        activity,
                        24,
                        false
                    ),
                    delayMs = activity.delayMillis
                )
            }
        }
    }
}
