/*
 * Handles back presses and one-shot loan summary results for the summary screen, chosen by
 * caseIndex. Case 0 finishes the activity. The other cases unwrap a OneShot and act only when take
 * returns a non-null event. A loading event shows the helper's dialog, an error hides it and
 * toasts the server message, and a success hides it and launches DocumentSaveCoroutine on the IO
 * dispatcher in the activity's lifecycle scope. Case 1 and the remaining cases differ only in the
 * index passed to that coroutine and in the error text fallback.
 */
package app.ui.callbacks

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.loan.repository.ApiResult
import app.loan.repository.ErrorResponse
import app.loan.repository.LoadingState
import app.loan.repository.SuccessResponse
import com.teldatec.ui.ActivityLoanSummary
import com.teldatec.utils.OneShot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Handles back presses and loan summary results for [ActivityLoanSummary]. */
class LoanSummaryCallback(
    private val activity: ActivityLoanSummary,
    private val caseIndex: Int
) : (Any?) -> Unit {
    override fun invoke(raw: Any?) {
        when (caseIndex) {
            0 -> {
                activity.finish()
            }
            1 -> {
                val oneShot = raw as OneShot
                // A null from take skips all handling, including the dialog.
                oneShot.take()?.let { event ->
                    when (event) {
                        is SuccessResponse -> {
                            activity.activityHelper?.hideDialog()
                            // The save runs off the main thread and is tied to lifecycleScope, so
                            // it is cancelled when the activity is destroyed.
                            activity.lifecycleScope.launch(
                                Dispatchers.IO,
                                block = { DocumentSaveCoroutine(event, activity, 0)() }
                            )
                        }

                        is ErrorResponse -> {
                            activity.activityHelper?.hideDialog()
                            Toast.makeText(
                                activity,
                                event.responseMessage,
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }

                        is LoadingState -> {
                            activity.activityHelper?.showDialog()
                        }

                    }
                }
            }
            else -> {
                val oneShot = raw as OneShot
                oneShot.take()?.let { event ->
                    when (event) {
                        is SuccessResponse -> {
                            activity.activityHelper?.hideDialog()
                            // This is the same save path as case 1 but passes index 1.
                            activity.lifecycleScope.launch(
                                Dispatchers.IO,
                                block = { DocumentSaveCoroutine(event, activity, 1)() }
                            )
                        }

                        is ErrorResponse -> {
                            activity.activityHelper?.hideDialog()
                            // Unlike case 1, a null message falls back to the text "Error".
                            Toast.makeText(activity, event.responseMessage ?: "Error", Toast.LENGTH_SHORT)
                                .show()
                        }

                        is LoadingState -> activity.activityHelper?.showDialog()
                    }
                }
            }
        }
    }
}
