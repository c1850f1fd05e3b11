/*
 * Handles callbacks for the technical-issue screen, chosen by code. Code 0 closes this activity
 * and those below it in the task through finishAffinity. Any other code hands the ApiResult to
 * CustomerStateRouter, together with the activity's token, its dialog, a new action and the
 * current timeout. Code 2 first refreshes that timeout from a successful response.
 */
package app.ui.callbacks

import actions.ActivityAction
import com.teldatec.models.CustomerStateResponse
import com.teldatec.ui.ActivityTechnicalIssue
import com.teldatec.utils.CustomerStateRouter
import app.loan.repository.ApiResult
import app.loan.repository.SuccessResponse

class TechnicalIssueCallback(val technicalIssue: ActivityTechnicalIssue, val code: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (code) {
            0 -> {
                technicalIssue.finishAffinity()
            }
            2 -> {
                val result = p1 as ApiResult
                // Only a successful result updates the timeout. A failed one keeps the value the
                // activity already holds.
                if (result is SuccessResponse) {
                    val customerStateResponse = result.data as CustomerStateResponse
                    val retryInSeconds = customerStateResponse.response?.data?.module?.timeout
                    // If any link in the chain is null, this falls back to 3000; for example, a
                    // null module gives 3000.
                    technicalIssue.timeout = retryInSeconds ?: 3000L
                }
                // The router is called for every result, success or failure. It runs after the
                // update, so it receives the new timeout.
                CustomerStateRouter.handleActivityResource(
                    result,
                    technicalIssue.authToken,
                    technicalIssue.loadingDialog,
                    technicalIssue,
                    ActivityAction(23, technicalIssue.getViewModel(), technicalIssue),
                    technicalIssue.timeout
                )
            }
            else -> {
                CustomerStateRouter.handleActivityResource(
                    p1 as ApiResult,
                    technicalIssue.authToken,
                    technicalIssue.loadingDialog,
                    technicalIssue,
                    ActivityAction(23, technicalIssue.getViewModel(), technicalIssue),
                    technicalIssue.timeout
                )
            }
        }
    }
}
