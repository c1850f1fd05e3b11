/*
 * Routes each value to one branch chosen by kind. Kind 0 ends the task on back press. Kinds 1 and
 * 2, and any kind other than 0–3, hand a customer state result to CustomerStateRouter. Kind 3
 * fills the bank name dropdown from a bank list result. Kind 2 and the else branch first copy the
 * module timeout from a successful response into activity.timeoutMillis. The routing call reads
 * that field afterwards, so the copy must come first. Each value is cast unchecked to the type its
 * kind expects, so a mismatched value throws ClassCastException.
 */
package app.ui.callbacks

import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import app.kyc.KycStepHandler
import app.loan.repository.ApiResult
import app.loan.repository.ErrorResponse
import app.loan.repository.LoadingState
import app.loan.repository.SuccessResponse
import com.teldatec.R
import com.teldatec.models.BankResponse
import com.teldatec.models.CustomerStateResponse
import com.teldatec.ui.ActivityBankAccountDetails
import com.teldatec.utils.ClickActionHandler
import com.teldatec.utils.CustomerStateRouter
import com.teldatec.utils.OneShot

/**
 * kind is fixed at construction, so one instance plays one role for its whole life.
 */
internal class BankAccountDetailsCallback(
    private val activity: ActivityBankAccountDetails,
    private val kind: Int
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (kind) {
            0 -> { // Back press: finish every activity in this task
                // The cast only checks the argument's type. The callback object itself is not
                // used.
                value as OnBackPressedCallback
                // finishAffinity finishes this activity and those below it in the task that share
                // its affinity.
                activity.finishAffinity()
            }

            1 -> { // Route a customer state result
                val f1 = value as ApiResult
                // A new KycStepHandler is built for each result. delayMs is whatever timeoutMillis
                // already holds, because this branch never updates it.
                CustomerStateRouter.handleActivityResource(
                    resource = f1,
                    authToken = activity.xccAuthToken,
                    loadingDialog = activity.loadingDialog,
                    activity = activity,
                    callback = KycStepHandler(activity.viewModel, activity, 21, false),
                    delayMs = activity.timeoutMillis
                )
            }

            2 -> { // Customer state result: take over the module timeout, then route
                val f1 = value as ApiResult
                // Only a SuccessResponse is read for a timeout, and its data is cast unchecked to
                // CustomerStateResponse. Loading and error results keep the previous
                // timeoutMillis.
                if (f1 is SuccessResponse) {
                    val response = (f1.data as CustomerStateResponse).response
                    // Any null along response, data, module or timeout falls back to 3000. For
                    // example, a module timeout of 5000 sets timeoutMillis to 5000, and the router
                    // below receives 5000.
                    activity.timeoutMillis = response?.data?.module?.timeout ?: 3000L
                }
                CustomerStateRouter.handleActivityResource(
                    resource = f1,
                    authToken = activity.xccAuthToken,
                    loadingDialog = activity.loadingDialog,
                    activity = activity,
                    callback = KycStepHandler(activity.viewModel, activity, 21, false),
                    delayMs = activity.timeoutMillis
                )
            }

            3 -> { // Bank list result
                val f1 = value as ApiResult
                when (f1) {
                    is LoadingState -> {
                        // The same dialog's n() is called on both the success and the error path
                        // below.
                        activity.loadingDialog.t()
                    }
                    is SuccessResponse -> {
                        activity.loadingDialog.n()
                        val bankResponse = f1.data as BankResponse
                        // A null success flag counts as failure and shows the failed_to_load_bank
                        // toast.
                        if (bankResponse.success == true) {
                            // Banks with a null name are dropped, and a null bankDetails gives an
                            // empty list and so an empty dropdown. The list is kept on the
                            // activity for later use.
                            activity.bankNames = bankResponse.bankDetails?.mapNotNull { it.name } ?: emptyList()
                            // Populate the dropdown with the bank names
                            val adapter = ArrayAdapter(
                                activity,
                                android.R.layout.simple_dropdown_item_1line,
                                activity.bankNames
                            )
                            // This cast throws if the bankName view is not an
                            // AutoCompleteTextView.
                            val f1 =
                                activity.binding.bankName as AutoCompleteTextView // Cast to AutoCompleteTextView
                            f1.setAdapter(adapter)
                            f1.setOnClickListener(
                                ClickActionHandler(
                                    11,
                                    activity
                                )
                            )
                            // With a threshold of 1, suggestions appear after the first typed
                            // character.
                            f1.threshold = 1
                        } else {
                            Toast.makeText(
                                activity,
                                activity.resources.getString(R.string.failed_to_load_bank),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                    }
                    is ErrorResponse -> {
                        activity.loadingDialog.n()
                        Toast.makeText(activity, "Error: ${f1.responseMessage}", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            else -> { // One-shot customer state event
                val oneShot = value as OneShot
                // When take() yields null, the call returns without touching timeoutMillis or
                // routing.
                val resource = oneShot.take() as ApiResult? ?: return
                (resource as? SuccessResponse)?.let { success ->
                    val response = (success.data as CustomerStateResponse).response
                    // Uses the same fallback as kind 2: a missing module timeout gives 3000.
                    activity.timeoutMillis = response?.data?.module?.timeout ?: 3000L
                }
                CustomerStateRouter.handleActivityResource(
                    resource = resource,
                    authToken = activity.xccAuthToken,
                    loadingDialog = activity.loadingDialog,
                    activity = activity,
                    callback = KycStepHandler(activity.viewModel, activity, 21, false),
                    delayMs = activity.timeoutMillis
                )
            }
        }
    }

}
