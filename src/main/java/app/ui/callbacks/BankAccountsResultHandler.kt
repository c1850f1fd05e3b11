/*
 * Routes one of two callbacks for the bank accounts screen, chosen by `$id`. The first callback is
 * a back press, which finishes the activity. The second is an ApiResult from the bank details
 * request. Loading and success results each call a method on the activity's loadingDialog, and an
 * error result makes the same call as success. On a success with responseCode 0, the first account
 * fills three TextViews and the whole list becomes a new MixedListAdapter on the recyclerView.
 */
package app.ui.callbacks

import app.loans.ui.MixedListAdapter
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.RecyclerView
import com.teldatec.models.BankDetailInnerResponse
import com.teldatec.models.GetBankDetailsResponse
import com.teldatec.ui.BankAccountsActivity
import io.sentry.android.sqlite.a_2
import app.loan.repository.ApiResult
import app.loan.repository.ErrorResponse
import app.loan.repository.LoadingState
import app.loan.repository.SuccessResponse

// `$id` 0 handles the back press, any other value handles the bank details result.
class BankAccountsResultHandler(val activity: BankAccountsActivity, val `$id`: Int) : Function1<Any?, Unit> {
    /**
     * The argument is cast to the type that the chosen `$id` expects, so passing the wrong kind of
     * value throws ClassCastException.
     */
    public override operator fun invoke(p1: Any?): Unit {
        when (`$id`) {
            0 -> {
                val `$this$addCallback`: OnBackPressedCallback = p1 as OnBackPressedCallback
                val index0 = BankAccountsActivity.INDEX_0
                activity.finish()
            }

            else -> {
                val it: ApiResult = p1 as ApiResult
                val index0 = BankAccountsActivity.INDEX_0
                if (it is LoadingState) {
                    activity.loadingDialog.t()
                } else if (it is SuccessResponse) {
                    activity.loadingDialog.n()
                    val resBody: GetBankDetailsResponse = it.data as GetBankDetailsResponse
                    // Any other responseCode leaves the views and the adapter as they were.
                    if (resBody.responseCode == 0) {
                        val currentActivityBinding = activity.binding
                        val bankResponse = resBody.response
                        // Empty or missing values are shown as "N/A"
                        (currentActivityBinding.secondaryView.e as TextView).setText(
                            bankResponse?.getOrNull(0)?.bankName?.takeIf { name -> name.length > 0 } ?: "N/A"
                        )
                        (currentActivityBinding.secondaryView.v as TextView).setText(
                            bankResponse?.getOrNull(0)?.maskedIfsc?.takeIf { ifsc -> ifsc.length > 0 } ?: "N/A"
                        )
                        (currentActivityBinding.secondaryView.i as TextView).setText(
                            bankResponse?.getOrNull(0)?.maskedAccountNumber?.takeIf { number -> number.length > 0 } ?: "N/A"
                        )
                        // A null response gives an empty list, so the adapter is still replaced.
                        // For example, an empty response shows N/A in all three fields and an
                        // empty list.
                        val bankInnerList: List<BankDetailInnerResponse> = bankResponse?.map { bank ->
                            BankDetailInnerResponse(bank.maskedAccountNumber, bank.maskedIfsc, bank.bankName)
                        } ?: emptyList()
                        // The adapter is stored on the activity before it is attached, so the
                        // activity holds the same instance that the list shows.
                        activity.bankAccountAdapter = MixedListAdapter(0, bankInnerList)
                        activity.binding.recyclerView.setAdapter(activity.bankAccountAdapter)
                    }
                } else {
                    // Any ApiResult that is not loading, success or error throws here.
                    if (it !is ErrorResponse) {
                        throw NoWhenBranchMatchedException()
                    }
                    activity.loadingDialog.n()
                }
            }
        }
    }
}
