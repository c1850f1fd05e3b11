/*
 * Reacts to values delivered to ActivityLoanSelecter, with mode, fixed at construction, choosing
 * which handler runs behind the single invoke entry point. Two modes turn a one-shot document
 * result into a PDF opened off the main thread and re-enable the matching text link. One mode
 * opens a URL and then asks the view model to reset it. The rest pass customer-state results to
 * CustomerStateRouter together with a KycStepHandler built on the same view model. All handlers
 * read or write state owned by the activity: its binding, loading dialog and timeoutMillis.
 */
package app.ui.callbacks

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.kyc.KycStepHandler
import app.loan.repository.ApiResult
import app.loan.repository.ErrorResponse
import app.loan.repository.LoadingState
import app.loan.repository.SuccessResponse
import com.teldatec.R
import com.teldatec.models.CustomerStateResponse
import com.teldatec.models.LoanDocumentResponse
import com.teldatec.ui.ActivityLoanSelecter
import com.teldatec.utils.CustomerStateRouter
import com.teldatec.utils.OneShot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoanSelecterCallback(
    val selecter: ActivityLoanSelecter,
    val mode: Int,
) : Function1<Any?, Unit> {
    /**
     * obj is cast differently in each mode, so a value of the wrong type for the mode throws
     * ClassCastException before any UI changes.
     */
    override fun invoke(obj: Any?) {
        when (mode) {
            0 -> {
                // Closes this activity and every activity beneath it in the task that shares its
                // affinity.
                selecter.finishAffinity()
            }

            1 -> {
                val event = obj as OneShot
                // When take() yields null this branch does nothing, and a LoadingState is ignored
                // as well, so the link keeps its current enabled state.
                val result = event.take() as ApiResult?

                if (result != null) {
                    if (result is SuccessResponse) {
                        // Success and error both re-enable the sanction letter link, so it stays
                        // off only until a final result arrives.
                        selecter.binding.txtSansionLetter.setEnabled(true)
                        selecter.loadingDialog.n()
                        val scope = selecter.lifecycleScope
                        val loanDoc = result.data as LoanDocumentResponse
                        val content = loanDoc.content
                        val headerText = selecter.getString(R.string.sl)
                        if (!content.isNullOrEmpty()) {
                            // The PDF work runs on Dispatchers.IO inside lifecycleScope, so it is
                            // cancelled if the activity's lifecycle ends before it finishes.
                            scope.launch(Dispatchers.IO) {
                                openBase64Pdf(
                                    selecter,
                                    content,
                                    "sanction_letter",
                                    headerText
                                )
                            }
                        } else {
                            // Reached for null or empty content; the duration 0 is
                            // Toast.LENGTH_SHORT.
                            Toast.makeText(selecter, "Failed to prepare PDF, No content in pdf", 0).show()
                        }
                    } else if (result is ErrorResponse) {

                        selecter.binding.txtSansionLetter.setEnabled(true)
                        selecter.loadingDialog.n()
                        val message = result.responseMessage ?: "Error"
                        Toast.makeText(selecter, message, 0).show()
                    } else if (result !is LoadingState) {
                        // Any ApiResult other than success, error and loading ends here and
                        // throws.
                        throw NoWhenBranchMatchedException()
                    }
                }
            }

            2 -> {
                // A null URL skips both the launch and the reset.
                val url = obj as String?
                if (url != null) {
                    Intent("android.intent.action.VIEW", Uri.parse(url)).also {
                        selecter.startActivity(it)
                    }
                    // Runs only after startActivity returns; if no app handles the VIEW intent,
                    // startActivity throws and the reset is not reached.
                    selecter.viewModel.resetUrl()
                }
            }

            3 -> {
                val it = obj as ApiResult
                // Passes the timeoutMillis already stored on the activity, whereas modes 4 and 5
                // may replace it first.
                CustomerStateRouter.handleActivityResource(
                    it,
                    selecter.authToken,
                    selecter.loadingDialog,
                    selecter,
                    KycStepHandler(
                        selecter.viewModel,
                        selecter,
                        23,
                        false
                    ),
                    selecter.timeoutMillis
                )
            }

            4, 5 -> {
                val result = obj as ApiResult
                if (result is SuccessResponse) {
                    val token = (result.data as CustomerStateResponse).response
                    // Assigned before the router call below so that the router gets the freshly
                    // read value; when response, data, module or timeout is null, 3000 is stored.
                    selecter.timeoutMillis =
                        token?.data?.module?.timeout ?: 3000L

                }
                CustomerStateRouter.handleActivityResource(
                    result,
                    selecter.authToken,
                    selecter.loadingDialog,
                    selecter,
                    KycStepHandler(
                        selecter.viewModel,
                        selecter,
                        23,
                        false
                    ),
                    selecter.timeoutMillis
                )
            }

            else -> {
                // Same flow as mode 1, but it drives the KFA link and takes its header text from
                // R.string.kfa.
                val event = obj as OneShot
                val result = event.take() as ApiResult?

                if (result != null) {
                    if (result is SuccessResponse) {
                        selecter.binding.txtKFA.setEnabled(true)
                        selecter.loadingDialog.n()
                        val scope = selecter.lifecycleScope
                        val loanDoc = result.data as LoanDocumentResponse
                        val content = loanDoc.content
                        val headerText = selecter.getString(R.string.kfa)
                        if (!content.isNullOrEmpty()) {
                            scope.launch(Dispatchers.IO) {
                                openBase64Pdf(
                                    selecter,
                                    content,
                                    "kfs",
                                    headerText
                                )
                            }
                        } else {
                            Toast.makeText(selecter, "Failed to prepare PDF, No content in pdf", 0).show()
                        }
                    } else if (result is ErrorResponse) {

                        selecter.binding.txtKFA.setEnabled(true)
                        selecter.loadingDialog.n()
                        val message = result.responseMessage ?: "Error"
                        Toast.makeText(selecter, message, 0).show()
                    } else if (result !is LoadingState) {
                        throw NoWhenBranchMatchedException()
                    }
                }
            }
        }
        return
    }
}
