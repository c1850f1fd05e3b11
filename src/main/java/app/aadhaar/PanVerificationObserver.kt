/*
 * Handles three OneShot-wrapped results for PanVerificationFragment. Each branch first calls take
 * and returns without doing anything when it yields null. Otherwise the ApiResult goes to
 * CustomerStateRouter with the fragment's authKey, loading dialog, delayMillis and a
 * KycStepHandler callback. Branch 0 and the default branch first copy the module timeout of a
 * successful CustomerStateResponse into delayMillis, while branch 1 routes with the value already
 * stored.
 */
package app.aadhaar

import app.kyc.KycStepHandler
import app.loan.repository.ApiResult
import app.loan.repository.SuccessResponse
import com.teldatec.models.CustomerStateResponse
import com.teldatec.utils.CustomerStateRouter
import com.teldatec.utils.OneShot

/**
 * which is fixed at construction and only selects the branch; every value other than 0 and 1 takes
 * the default branch.
 */
class PanVerificationObserver(private val f: PanVerificationFragment, private val which: Int) :
    Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val oneShot = value as OneShot
        when (which) {
            0 -> {
                val resource = (oneShot.take() ?: return) as ApiResult
                // Takes the module timeout from the state response, 3000 ms when it is missing
                if (resource is SuccessResponse) {
                    val csr = resource.data as CustomerStateResponse
                    f.delayMillis = csr.response?.data?.module?.timeout ?: 3000L
                }
                CustomerStateRouter.handleFragmentResource(
                    resource = resource,
                    authToken = f.authKey,
                    loadingDialog = f.loadingDialog,
                    fragment = f,
                    callback = KycStepHandler(f.viewModel, f, 17, false),
                    delayMs = f.delayMillis
                )
            }

            1 -> {
                // Leaves delayMillis unchanged, so a value set by an earlier branch 0 or default
                // call carries over to this one.
                val resource = (oneShot.take() ?: return) as ApiResult
                CustomerStateRouter.handleFragmentResource(
                    resource = resource,
                    authToken = f.authKey,
                    loadingDialog = f.loadingDialog,
                    fragment = f,
                    callback = KycStepHandler(f.viewModel, f, 17, false),
                    delayMs = f.delayMillis
                )
            }

            else -> {
                val resource = (oneShot.take() ?: return) as ApiResult
                if (resource is SuccessResponse) {
                    val csr = resource.data as CustomerStateResponse
                    // This follows the same rule as branch 0; for example, a module timeout of
                    // 4000 gives delayMs 4000, and a null anywhere in the chain gives 3000.
                    f.delayMillis = csr.response?.data?.module?.timeout ?: 3000L
                }
                CustomerStateRouter.handleFragmentResource(
                    resource = resource,
                    authToken = f.authKey,
                    loadingDialog = f.loadingDialog,
                    fragment = f,
                    callback = KycStepHandler(f.viewModel, f, 17, false),
                    delayMs = f.delayMillis
                )
            }
        }
    }
}
