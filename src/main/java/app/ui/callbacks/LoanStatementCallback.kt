/*
 * Routes two kinds of input for the statement screen, chosen by caseIndex: case 0 takes a clicked
 * LoanContent and opens the details screen, and any other case takes an ApiResult from the loan
 * history call. On success the loading footer is dropped, the returned loans are mapped and
 * appended to the adapter's list, and the activity's isLoading and isLastPage flags are updated
 * for paging. On error the footer is dropped the same way and a RetryDialogFragment shows the
 * server message.
 */
package app.ui.callbacks

import android.content.Intent
import android.os.Bundle
import app.loan.repository.ApiResult
import app.loan.repository.ErrorResponse
import app.loan.repository.LoadingState
import app.loan.repository.SuccessResponse
import com.teldatec.models.LoanContent
import com.teldatec.models.LoanHistoryResponse
import com.teldatec.ui.LoanStatementDetailsActivity
import com.teldatec.ui.StatementActivity
import com.teldatec.utils.RetryDialogFragment

/** Handles statement item clicks and loan history results for [StatementActivity]. */
class LoanStatementCallback(
    private val activity: StatementActivity,
    private val caseIndex: Int
) : (Any?) -> Unit, ObserverCallback {
    /**
     * The cast of raw must match caseIndex; a value of the wrong type throws ClassCastException.
     */
    override fun invoke(raw: Any?) {
        when (caseIndex) {
            0 -> {
                val selectedItem = raw as LoanContent
                // Handle the click event for each item
                val intent = Intent(activity, LoanStatementDetailsActivity::class.java)
                // Only the account number is passed as an extra, not the whole item.
                intent.putExtra("statement_item", selectedItem.loanAccountNumber)
                intent.putExtra("contact_us_url", activity.contactUsUrl)
                activity.startActivity(intent)
            }
            else -> {
                when (val result = raw as ApiResult) {
                    is SuccessResponse -> {
                        activity.loadingDialog.n()
                        // isLoading is reset here and in the error branch, so it does not stay
                        // true once a result arrives.
                        activity.isLoading = false
                        val successDataLoans = result.data as LoanHistoryResponse

                        //  Remove footer if it's active
                        val currentSize = activity.adapter.items.size
                        // The footer is treated as one extra row after the items, so with 10 items
                        // it sits at position 10 and that position is removed; the size is read
                        // before any new items are added.
                        if (activity.adapter.showLoadingFooter && activity.adapter.items.isNotEmpty()) {
                            activity.adapter.showLoadingFooter = false
                            activity.adapter.notifyItemRemoved(currentSize)
                        }

                        // Map the response content to list items
                        val loanList =
                            successDataLoans.response?.content?.map {
                                LoanContent(
                                    principalLoanAmount = it.principalLoanAmount,
                                    disbursalDate = it.disbursalDate.toString(),
                                    loanAccountNumber = it.loanAccountNumber.toString(),
                                    loanStatus = it.loanStatus.toString()
                                )
                            }.orEmpty()
                        if (loanList.isNotEmpty()) {
                            val previousSize = activity.adapter.items.size
                            activity.adapter.items.addAll(loanList)
                            // Insertion starts at the old size: 10 existing items plus 5 new ones
                            // notifies positions 10 to 14.
                            activity.adapter.notifyItemRangeInserted(previousSize, loanList.size)

                        }

                        // A missing response or isLast value counts as not the last page.
                        activity.isLastPage = successDataLoans.response?.isLast ?: false


                    }

                    is ErrorResponse -> {
                        activity.loadingDialog.n()
                        //Handling API error responses
                        activity.isLoading = false
                        val currentSize = activity.adapter.items.size
                        // The footer is removed exactly as on success, so a failed page load does
                        // not leave it showing.
                        if (activity.adapter.showLoadingFooter && activity.adapter.items.isNotEmpty()) {
                            activity.adapter.showLoadingFooter = false
                            activity.adapter.notifyItemRemoved(currentSize)
                        }
                        val description = result.responseMessage
                        val title = activity.resources.getString(com.teldatec.R.string.oops_something_went_wrong)
                        val action: () -> Unit = {}



                        // The dialog gets the server message as its body and the localized generic
                        // error text as its title.
                        val args = Bundle().apply {
                            putString("message", description)
                            putString("messageTitle", title)
                            putInt("currentAttempt", 1)
                            putInt("attemptsLeft", 4)
                        }

                        val dialogFragment = RetryDialogFragment().apply {
                            arguments = args
                        }
                        dialogFragment.onRetry = action
                        dialogFragment.show(activity.supportFragmentManager, "OtpErrorDialog")

                    }

                    is LoadingState -> {

                        // A loading result touches neither the list nor the paging flags.
                        activity.loadingDialog.t()
                    }


                }
            }
        }
    }
}
