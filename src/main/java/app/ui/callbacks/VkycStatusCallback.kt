/*
 * Works like the bank account details callback, but routes with KycStepHandler step 26 and keeps
 * the timeout in delayMillis. Kind 0 ends the task on back press. Kind 1 routes a customer state
 * result as it is. Any other kind first copies the module timeout from a successful response into
 * delayMillis and then routes. Routing always reads delayMillis after that update.
 */
package app.ui.callbacks

import androidx.activity.OnBackPressedCallback
import app.kyc.KycStepHandler
import app.loan.repository.ApiResult
import app.loan.repository.SuccessResponse
import com.teldatec.models.CustomerStateResponse
import com.teldatec.ui.ActivityVkycStatus
import com.teldatec.utils.CustomerStateRouter

internal class VkycStatusCallback(
    private val activity: ActivityVkycStatus,
    private val kind: Int
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (kind) {
            0 -> { // Back press: finish every activity in this task
                value as OnBackPressedCallback
                activity.finishAffinity()
            }

            1 -> { // Route a customer state result
                val f1 = value as ApiResult
                // viewModelLazy.value creates the view model on first access. delayMs is the value
                // of delayMillis left by earlier results.
                CustomerStateRouter.handleActivityResource(
                    resource = f1,
                    authToken = activity.xccAuthToken,
                    loadingDialog = activity.loadingDialog,
                    activity = activity,
                    callback = KycStepHandler(activity.viewModelLazy.value, activity, 26, false),
                    delayMs = activity.delayMillis
                )
            }

            else -> { // Customer state result: take over the module timeout, then route
                val f1 = value as ApiResult
                if (f1 is SuccessResponse) {
                    val response = (f1.data as CustomerStateResponse).response
                    // A null anywhere along the chain gives 3000. For example, a module timeout of
                    // 8000 makes the router below wait with 8000.
                    activity.delayMillis = response?.data?.module?.timeout ?: 3000L
                }
                CustomerStateRouter.handleActivityResource(
                    resource = f1,
                    authToken = activity.xccAuthToken,
                    loadingDialog = activity.loadingDialog,
                    activity = activity,
                    callback = KycStepHandler(activity.viewModelLazy.value, activity, 26, false),
                    delayMs = activity.delayMillis
                )
            }
        }
    }

}
