/*
 * Each instance acts as a one-argument function whose branch is fixed by mode at construction.
 * Every branch ends in CustomerStateRouter.handleActivityResource, which gets the activity's auth
 * token, its loading dialog, a new ActivityAction and the activity's current timeoutMillis. The
 * modes other than 0 first overwrite timeoutMillis from a successful result, so the router
 * receives the new value.
 */
package app.ui.callbacks

import com.teldatec.models.CustomerStateResponse
import com.teldatec.ui.ActivityBankList
import com.teldatec.utils.CustomerStateRouter
import com.teldatec.utils.OneShot
import app.loan.repository.ApiResult
import app.loan.repository.SuccessResponse
import actions.ActivityAction

/**
 * Customer-state observers for ActivityBankList. [mode] 0 routes the result
 * as is, 1 first takes the timeout from a successful result, any other value
 * does the same for a result wrapped in a [OneShot] that was not yet handled.
 */
class BankListHandler(
    private val activity: ActivityBankList,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // A null value fails this non-null cast, so mode 0 expects a result every time; it
                // passes the stored timeout unchanged.
                val result = value as ApiResult
                CustomerStateRouter.handleActivityResource(
                    result,
                    activity.xccAuthToken,
                    activity.loadingDialog,
                    activity,
                    ActivityAction(19, activity.viewModel, activity),
                    activity.timeoutMillis
                )
            }
            1 -> {
                val result = value as ApiResult?
                if (result is SuccessResponse) {
                    // Any missing link in response.data.module.timeout gives 3000. A module
                    // timeout of 5000 stores 5000, while a null module stores 3000.
                    activity.timeoutMillis =
                        (result.data as CustomerStateResponse).response?.data?.module?.timeout ?: 3000L
                }
                // Non-success results are routed without touching the timeout, but a null result
                // throws NullPointerException here.
                result!!
                CustomerStateRouter.handleActivityResource(
                    result,
                    activity.xccAuthToken,
                    activity.loadingDialog,
                    activity,
                    ActivityAction(19, activity.viewModel, activity),
                    activity.timeoutMillis
                )
            }
            else -> {
                val event = value as OneShot
                // When take() yields null the event is dropped, with no timeout update and no
                // routing.
                val result = event.take() as ApiResult?
                if (result != null) {
                    if (result is SuccessResponse) {
                        activity.timeoutMillis =
                            (result.data as CustomerStateResponse).response?.data?.module?.timeout ?: 3000L
                    }
                    CustomerStateRouter.handleActivityResource(
                        result,
                        activity.xccAuthToken,
                        activity.loadingDialog,
                        activity,
                        ActivityAction(19, activity.viewModel, activity),
                        activity.timeoutMillis
                    )
                }
            }
        }
    }
}
