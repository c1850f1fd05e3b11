/*
 * Handles back by finishing the task affinity, and otherwise forwards a customer-state result to
 * CustomerStateRouter with a new KycStepHandler and the activity's pollIntervalMs. Mode 1 passes
 * the stored interval unchanged and needs a non-null result. The last mode first replaces
 * pollIntervalMs from a successful response's module timeout, using 3000 when any link is missing,
 * and throws NullPointerException on a null result.
 */
package app.ui.callbacks

import com.teldatec.models.CustomerStateResponse
import com.teldatec.ui.VideokycStatusActivity
import com.teldatec.utils.CustomerStateRouter
import app.kyc.KycStepHandler
import app.loan.repository.ApiResult
import app.loan.repository.SuccessResponse

/**
 * Callbacks for VideokycStatusActivity. [mode] 0 handles the back press,
 * 1 routes a customer-state result, any other value also takes the
 * polling timeout from a successful result first.
 */
class VideoKycStatusHandler(
    private val activity: VideokycStatusActivity,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                activity.finishAffinity()
            }
            1 -> {
                val result = value as ApiResult
                CustomerStateRouter.handleActivityResource(
                    result,
                    activity.authToken,
                    activity.loadingDialog,
                    activity,
                    KycStepHandler(activity.viewModel, activity, 29, false),
                    activity.pollIntervalMs
                )
            }
            else -> {
                val result = value as ApiResult?
                if (result is SuccessResponse) {
                    activity.pollIntervalMs =
                        (result.data as CustomerStateResponse).response?.data?.module?.timeout ?: 3000L
                }
                result!!
                // pollIntervalMs was updated just above, so this call passes the fresh interval
                // rather than the one used by mode 1.
                CustomerStateRouter.handleActivityResource(
                    result,
                    activity.authToken,
                    activity.loadingDialog,
                    activity,
                    KycStepHandler(activity.viewModel, activity, 29, false),
                    activity.pollIntervalMs
                )
            }
        }
    }
}
