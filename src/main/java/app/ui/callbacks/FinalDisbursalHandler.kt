/*
 * Handles callbacks for the final disbursal screen, and the type code given at construction
 * selects the behaviour. Type 0 closes the whole task on back press. Every other type casts its
 * argument to an API result and passes it to the customer state router, together with the
 * activity's token, its loading dialog, an action built with code 20 and the current poll
 * interval. Only type 1 first refreshes that interval from a successful customer state response.
 */
package app.ui.callbacks

import actions.ActivityAction
import androidx.activity.OnBackPressedCallback
import app.loan.repository.ApiResult
import app.loan.repository.SuccessResponse
import com.teldatec.models.CustomerStateResponse
import com.teldatec.ui.ActivityFinalDisbursal
import com.teldatec.utils.CustomerStateRouter

class FinalDisbursalHandler(
    val activity: ActivityFinalDisbursal,
    val type: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                // The cast only checks the argument's type, and the callback object itself is not
                // used.
                p1 as OnBackPressedCallback
                activity.finishAffinity()
            }
            1 -> {
                val activity = this.activity
                val it = p1 as ApiResult
                if (it is SuccessResponse) {
                    // Falls back to 3000 ms when the customer state carries no timeout
                    activity.pollIntervalMillis = (it.data as CustomerStateResponse).response?.data?.module?.timeout ?: 3000L
                }
                // This runs after the interval update, so a module timeout of 5000 reaches the
                // router as 5000 and not as the previous value.
                CustomerStateRouter.handleActivityResource(
                    it,
                    activity.authToken,
                    activity.loadingDialog,
                    activity,
                    ActivityAction(20, activity.viewModel, activity),
                    activity.pollIntervalMillis
                )
            }
            2 -> {
                val activity = this.activity
                val it = p1 as ApiResult
                CustomerStateRouter.handleActivityResource(
                    it,
                    activity.authToken,
                    activity.loadingDialog,
                    activity,
                    ActivityAction(20, activity.viewModel, activity),
                    activity.pollIntervalMillis
                )
            }
            else -> {
                val activity = this.activity
                val it = p1 as ApiResult
                CustomerStateRouter.handleActivityResource(
                    it,
                    activity.authToken,
                    activity.loadingDialog,
                    activity,
                    ActivityAction(20, activity.viewModel, activity),
                    activity.pollIntervalMillis
                )
            }
        }
    }
}
