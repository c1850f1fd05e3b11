/*
 * Updates the step screen's dialog timeout from a customer state result, then passes the result to
 * the activity's handleResponse with caseIndex as a string. Case 0 never changes the timeout.
 * Every other case reads it from a successful response and falls back to 3000 ms when response,
 * data, module or timeout is null.
 */
package app.ui.callbacks

import app.loan.repository.ApiResult
import app.loan.repository.SuccessResponse
import com.teldatec.models.CustomerStateResponse
import com.teldatec.ui.LoanStepsActivity

/** Handles customer state results for [LoanStepsActivity]. */
class LoanStepsStateCallback(
    private val activity: LoanStepsActivity,
    private val caseIndex: Int
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        // Use the timeout sent by the server if available, else default to 3 seconds.
        val apiResult = result as ApiResult
        when (caseIndex) {
            0 -> {
                // This step keeps the current timeout.
            }
            1 -> {
                if (apiResult is SuccessResponse) {
                    val res = (apiResult.data as CustomerStateResponse).response
                    activity.dialogTimeoutMs = res?.data?.module?.timeout ?: 3000L
                }
            }
            2 -> {
                if (apiResult is SuccessResponse) {
                    val res = (apiResult.data as CustomerStateResponse).response
                    activity.dialogTimeoutMs = res?.data?.module?.timeout ?: 3000L
                }
            }
            else -> {
                if (apiResult is SuccessResponse) {
                    val res = (apiResult.data as CustomerStateResponse).response
                    activity.dialogTimeoutMs = res?.data?.module?.timeout ?: 3000L
                }
            }
        }
        // handleResponse runs for every case and result type after the timeout is set, so any read
        // of dialogTimeoutMs there sees the new value.
        activity.handleResponse(apiResult, caseIndex.toString(), activity.loadingDialog, activity.viewModel)
    }
}
