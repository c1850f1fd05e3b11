/*
 * Passes each of PanDetailsFragment's three LiveData results to CustomerStateRouter, along with
 * the fragment's token, loading dialog, timeoutMillis and a StateHolder callback. which 0 routes
 * using the current timeoutMillis. Branch 1 and every other value first copy the module timeout
 * from a successful CustomerStateResponse into the fragment, so this call and later ones use that
 * value.
 */
package app.aadhaar

import app.loan.repository.ApiResult
import app.loan.repository.SuccessResponse
import app.state.StateHolder
import com.teldatec.models.CustomerStateResponse
import com.teldatec.utils.CustomerStateRouter

/**
 * Implements Function1 so the fragment can wrap it in an Observer; the value cast throws if the
 * LiveData emits anything but an ApiResult.
 */
class PanResponseObserver(private val f: PanDetailsFragment, private val which: Int) :
    Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val resource = value as ApiResult
        when (which) {
            0 -> CustomerStateRouter.handleFragmentResource(
                resource = resource,
                authToken = f.authToken,
                loadingDialog = f.loadingDialog,
                fragment = f,
                callback = StateHolder(14, f.viewModel, f),
                delayMs = f.timeoutMillis,
            )

            1 -> {
                // Takes the module timeout from the state response, 3000 ms when it is missing
                if (resource is SuccessResponse) {
                    val csr = resource.data as CustomerStateResponse
                    f.timeoutMillis = csr.response?.data?.module?.timeout ?: 3000L
                }
                CustomerStateRouter.handleFragmentResource(
                    resource = resource,
                    authToken = f.authToken,
                    loadingDialog = f.loadingDialog,
                    fragment = f,
                    callback = StateHolder(14, f.viewModel, f),
                    delayMs = f.timeoutMillis,
                )
            }

            else -> {
                if (resource is SuccessResponse) {
                    val csr = resource.data as CustomerStateResponse
                    // This is the same update as branch 1; for example, a module timeout of 5000
                    // passes delayMs 5000, and a null anywhere in the chain passes 3000.
                    f.timeoutMillis = csr.response?.data?.module?.timeout ?: 3000L
                }
                CustomerStateRouter.handleFragmentResource(
                    resource = resource,
                    authToken = f.authToken,
                    loadingDialog = f.loadingDialog,
                    fragment = f,
                    callback = StateHolder(14, f.viewModel, f),
                    delayMs = f.timeoutMillis,
                )
            }
        }
    }
}
