/*
 * Serves three callbacks of the Digilocker status screen, selected by `$id`. Id 0 closes the task
 * on back press. Id 1 routes an ApiResult through CustomerStateRouter.handleActivityResource with
 * the current delayMillis. Any other value first refreshes delayMillis from a successful
 * CustomerStateResponse, then routes the same way. Each routed result gets a fresh KycStepHandler
 * over the activity's viewModel.
 */
package app.ui.callbacks

import androidx.activity.OnBackPressedCallback
import com.teldatec.models.CustomerStateResponse
import com.teldatec.ui.DigilockerStatusActivity
import com.teldatec.utils.CustomerStateRouter
import app.kyc.KycStepHandler
import app.loan.repository.ApiResult
import app.loan.repository.SuccessResponse

class DigilockerStatusResultHandler(val activity: DigilockerStatusActivity, val `$id`: Int) : Function1<Any?, Unit> {
    public override operator fun invoke(p1: Any?): Unit {
        when (`$id`) {
            0 -> {
                val `$this$addCallback`: OnBackPressedCallback = p1 as OnBackPressedCallback
                val zERO_VALUE = DigilockerStatusActivity.ZERO_VALUE
                // finishAffinity closes this activity and the ones below it in the task, not only
                // this screen.
                activity.finishAffinity()
            }

            1 -> {
                val it: ApiResult = p1 as ApiResult
                val zERO_VALUE = DigilockerStatusActivity.ZERO_VALUE
                CustomerStateRouter.handleActivityResource(
                    it,
                    activity.authToken,
                    activity.loadingDialog,
                    activity,
                    KycStepHandler(activity.viewModel, activity, 27, false),
                    activity.delayMillis
                )
            }

            else -> {
                val it: ApiResult = p1 as ApiResult
                val zERO_VALUE: Int = DigilockerStatusActivity.ZERO_VALUE
                // A success with no timeout sets delayMillis to 3000 even if an earlier result set
                // it higher, while loading or error results keep the old value.
                var responseDelay: Long = 3000L
                // A successful state response may carry the module timeout
                if (it is SuccessResponse) {
                    val timeout: Long? = (it.data as CustomerStateResponse).response?.data?.module?.timeout
                    if (timeout != null) {
                        responseDelay = timeout
                    }
                    activity.delayMillis = responseDelay
                }
                CustomerStateRouter.handleActivityResource(
                    it,
                    activity.authToken,
                    activity.loadingDialog,
                    activity,
                    KycStepHandler(activity.viewModel, activity, 27, false),
                    activity.delayMillis
                )
            }
        }
    }
}
