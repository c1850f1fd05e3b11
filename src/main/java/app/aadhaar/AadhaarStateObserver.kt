/*
 * Routes the verification screen's LiveData results into
 * CustomerStateRouter.handleFragmentResource, using one instance per stream selected by kind. Kind
 * 0 unwraps a OneShot and does nothing when take() yields null; kind 2 receives the ApiResult
 * directly. Both refresh fragment.timeoutMillis from a successful CustomerStateResponse before
 * routing, while kind 1 routes with whatever timeout an earlier result left. So if a success
 * carries a module timeout of 5000, later kind 1 handling passes 5000; a success with a null
 * timeout resets it to 3000.
 */
package app.aadhaar

import app.kyc.KycStepHandler
import app.loan.repository.ApiResult
import app.loan.repository.SuccessResponse
import com.teldatec.models.CustomerStateResponse
import com.teldatec.utils.CustomerStateRouter
import com.teldatec.utils.OneShot

class AadhaarStateObserver(
    private val fragment: AadhaarVerificationFragment,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val oneShot = value as OneShot
                val resource = oneShot.take() as ApiResult?
                if (resource != null) {
                    when (resource) {
                        is SuccessResponse -> {
                            // A success whose data is not a CustomerStateResponse makes this cast
                            // throw ClassCastException; non-success results leave timeoutMillis
                            // unchanged.
                            val loanStateResponse = (resource.data as CustomerStateResponse).response
                            fragment.timeoutMillis = loanStateResponse?.data?.module?.timeout ?: 3000L
                        }
                        else -> {}
                    }
                    val t0 = fragment.authToken
                    val t1 = fragment.loadingDialog
                    val t2 = fragment.viewModel
                    // A new KycStepHandler is built for every result, sharing the fragment's
                    // viewModel.
                    CustomerStateRouter.handleFragmentResource(
                        resource,
                        t0,
                        t1,
                        fragment,
                        KycStepHandler(t2, fragment, 16, false),
                        fragment.timeoutMillis
                    )
                }
            }
            1 -> {
                // Kind 1 skips the timeout refresh, so the value set by kind 0 or 2, or the
                // initial 3000, is what gets passed.
                val resource = value as ApiResult
                val t0 = fragment.authToken
                val t1 = fragment.loadingDialog
                val t2 = fragment.viewModel
                CustomerStateRouter.handleFragmentResource(
                    resource,
                    t0,
                    t1,
                    fragment,
                    KycStepHandler(t2, fragment, 16, false),
                    fragment.timeoutMillis
                )
            }
            else -> {
                val resource = value as ApiResult
                when (resource) {
                    is SuccessResponse -> {
                        val loanStateResponse = (resource.data as CustomerStateResponse).response
                        fragment.timeoutMillis = loanStateResponse?.data?.module?.timeout ?: 3000L
                    }
                    else -> {}
                }
                val t0 = fragment.authToken
                val t1 = fragment.loadingDialog
                val t2 = fragment.viewModel
                CustomerStateRouter.handleFragmentResource(
                    resource,
                    t0,
                    t1,
                    fragment,
                    KycStepHandler(t2, fragment, 16, false),
                    fragment.timeoutMillis
                )
            }
        }
    }
}
