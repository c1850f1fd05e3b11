/*
 * Handles clicks by kind on the bank list screen. Kind 0 reads the adapter's selected bank. With
 * both a selection and an auth token, it disables button e, calls loadingDialog.t() and passes a
 * USE_EXISTING account to the view model's initiatePanny. Without a selection it re-enables the
 * button and shows a toast. Any other kind disables view i and opens ActivityBankAccountDetails.
 */
package app.ui.callbacks

import android.content.Intent
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.button.MaterialButton
import com.teldatec.models.BankDetails
import com.teldatec.models.ExistingAccount
import com.teldatec.ui.ActivityBankAccountDetails
import com.teldatec.ui.ActivityBankList

internal class BankListClickListener(
    private val activity: ActivityBankList,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val bankAdapter = activity.bankAdapter
                var bankDetails: BankDetails? = null
                // A selectedPosition of -1 means nothing is selected, and a null adapter is
                // treated the same way. Both lead to the toast branch.
                if (bankAdapter != null && bankAdapter.selectedPosition != -1) {
                    val position = bankAdapter.selectedPosition
                    // The position is used as is, so it must lie within bankList.
                    bankDetails = bankAdapter.bankList.get(position)
                }

                if (bankDetails != null) {
                    val accountId = bankDetails.accountId
                    val existingAccount = ExistingAccount(
                        selectionType = "USE_EXISTING",
                        accountId = accountId
                    )
                    // With no token the tap ends here silently: no toast, and the button keeps its
                    // current state.
                    if (activity.xccAuthToken == null) return
                    (activity.binding.e as MaterialButton).isEnabled = false
                    activity.loadingDialog.t()
                    val currentToken = activity.xccAuthToken
                    // With a null token no request is sent, and the tap returned before the button was
                    // disabled.
                    if (currentToken != null) {
                        activity.viewModel.initiatePanny(currentToken, existingAccount)
                    }
                } else {
                    (activity.binding.e as MaterialButton).isEnabled = true
                    Toast.makeText(activity, "Please select a bank first!", Toast.LENGTH_SHORT)
                        .show()
                }
            }

            else -> {
                (activity.binding.i as TextView).isEnabled = false
                // View i is disabled before the new screen starts and is not re-enabled here.
                val intent = Intent(
                    activity,
                    ActivityBankAccountDetails::class.java
                )
                activity.startActivity(
                    intent
                )
            }
        }
    }
}
