/*
 * Handles two buttons on the repayment screen. Mode 0 opens the repayment summary and passes
 * repaymentModel under the "loan_data" extra, or shows a toast when no model is loaded. Other
 * modes check the loan details. When no EMI due is created and no pre-closure amount exists, they
 * show a retry dialog with the cannot_pay message. Otherwise they disable the button, show the
 * loading dialog and request the pay-in response with the auth token.
 */
package app.ui.callbacks

import android.content.Intent
import android.view.View
import android.widget.Toast
import actions.RetryClickAction
import androidx.core.os.bundleOf
import com.google.android.material.button.MaterialButton
import com.teldatec.R
import com.teldatec.ui.ActivityRepayment
import com.teldatec.ui.ActivityRepaymentSummary
import com.teldatec.utils.RetryDialogFragment

class RepaymentClickListener(val repayment: ActivityRepayment, val mode: Int) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when(mode){
            0 -> {
                // The let block runs even when the model is null; the null check inside it picks
                // the branch.
                repayment.repaymentModel.let { loan ->
                    if (loan != null) {
                        val intent = Intent(
                            repayment,
                            ActivityRepaymentSummary::class.java
                        ).apply {
                            putExtra("loan_data", loan)
                        }
                        repayment.startActivity(intent)
                    } else {
                        Toast.makeText(
                            repayment,
                            "Loan data not available",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            else -> {
                // The check needs isEmiDueCreated to be exactly false. A null repaymentModel or
                // loanDetails makes the comparison false, so such a tap takes the else branch and
                // sends the request. Both conditions must hold: isEmiDueCreated false with a
                // non-null preClosureAmount also proceeds to payment. In the dialog branch the
                // button is enabled again so it can be tapped later.
                if (
                    repayment.repaymentModel?.loanDetails?.isEmiDueCreated == false
                    && repayment.repaymentModel?.loanDetails?.preClosureAmount == null) {
                    (repayment.binding.b as MaterialButton).isEnabled = true
                    val message = repayment.resources.getString(R.string.cannot_pay)
                    val messageTitle = repayment.resources.getString(R.string.oops_something_went_wrong)
                    // The dialog opens with fixed values, 4 attempts left at attempt 1, and its
                    // retry action is built with 16.
                    val onRetryClick = RetryClickAction(16)
                    val dialog = RetryDialogFragment()
                    val bundle = bundleOf("attemptsLeft" to 4, "message" to message)
                    bundle.putString("messageTitle", messageTitle)
                    bundle.putInt("currentAttempt", 1)
                    dialog.arguments = bundle
                    dialog.onRetry = onRetryClick
                    dialog.show(
                        repayment.supportFragmentManager,
                        "OtpErrorDialog"
                    )
                } else {
                    (repayment.binding.b as MaterialButton).isEnabled = false
                    // The button is disabled before the request so that further taps cannot send
                    // another one.
                    repayment.loadingDialog.showDialog()
                    repayment.viewModel.getPayInResponse(repayment.authToken)
                }
            }
        }
    }
}
