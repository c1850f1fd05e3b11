/*
 * Routes clicks from several screens through one listener: the integer clickType picks the action,
 * and the untyped context and data are cast to the types that action expects. Type 0 passes a
 * statement row's LoanContent to the adapter's onItemClick callback. Type 1 checks a confirmation
 * box and the network before it launches face capture with a new client reference. Any other value
 * either refuses a repayment or disables the pay button and asks the view model for a pay-in
 * response.
 */
package app.loans.ui

import ai.digitap.faceclient.config.DTFaceConfig
import ai.digitap.faceclient.ui.DTFaceActivity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.Toast
import app.aadhaar.FaceCaptureResultHandler
import app.aadhaar.SelfieFragment
import androidx.core.os.bundleOf
import com.google.android.material.snackbar.Snackbar
import com.teldatec.R
import com.teldatec.models.LoanContent
import com.teldatec.models.LoanRepaymentModel
import com.teldatec.ui.ActivityRepaymentSummary
import com.teldatec.utils.RetryDialogFragment
import java.util.UUID

// 🔵 Shared click listener; clickType selects the action
// ================================================================
class ActionClickListener(
    val clickType: Int,
    val context: Any?,
    val data: Any?
) : View.OnClickListener {

    /**
     * Every branch casts without checking, so the creator must pair clickType with matching
     * objects: 0 with the adapter and a LoanContent, 1 with a SelfieFragment and a String, and
     * anything else with a nullable LoanRepaymentModel and an ActivityRepaymentSummary.
     */
    override fun onClick(v: View) {
        when (clickType) {

            // 🟠 1. Loan Statement Adapter Item Click
            0 -> {
                // `context` is the LoanStatementAdapter
                (context as LoanStatementAdapter).onItemClick(data as LoanContent)
            }

            // 🟢 2. Start Face Capture after checkbox confirmation
            1 -> {
                val fragment = context as SelfieFragment
                val phoneNumber = data as String
                // The binding is force-unwrapped, so it must still be non-null when the click
                // arrives, or this line throws.
                val binding = fragment.binding!!
                val isChecked = (binding.i as CheckBox).isChecked
                // A new random UUID is made on every click, even one rejected below, but it only
                // reaches DTFaceActivity when capture starts.
                val clientRefId = UUID.randomUUID().toString()

                val dtFaceConfig = DTFaceConfig().apply {
                    setClientRefId(clientRefId)
                }

                // An unchecked box ends the click with a toast, and neither the network check nor
                // capture runs.
                if (!isChecked) {
                    Toast.makeText(
                        fragment.activity,
                        fragment.resources.getString(R.string.check_box_confirmation),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    val connectivityManager =
                        fragment.requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

                    val activeNetwork = connectivityManager.activeNetwork
                    val capabilities = activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }

                    // Capture needs an active network whose capabilities report both INTERNET and
                    // VALIDATED, meaning the system has confirmed connectivity on it. A network
                    // that is connected but not validated still gets the snackbar.
                    if (activeNetwork == null || capabilities == null ||
                        !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ||
                        !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    ) {
                        val message = fragment.resources.getString(R.string.no_internet_connection)
                        val snackbar = Snackbar.make(
                            fragment.binding!!.d as RelativeLayout,
                            message,
                            Snackbar.LENGTH_SHORT
                        )
                        snackbar.show()
                    } else {
                        (fragment.binding!!.e as Button).isEnabled = false
                        // The start button is disabled before launch, so repeated taps cannot
                        // start capture again. FaceCaptureResultHandler gets the fragment and
                        // phone number for the result.
                        DTFaceActivity.start(
                            fragment.activity,
                            dtFaceConfig,
                            FaceCaptureResultHandler(fragment, phoneNumber)
                        )
                    }
                }
            }

            // 🔵 3. Repayment Action Button Click
            else -> {
                val loanRepaymentModel = context as LoanRepaymentModel?
                val activity = data as ActivityRepaymentSummary

                // A payment is refused only when isEmiDueCreated is exactly false and
                // preClosureAmount is null. A null model or null loanDetails makes the first test
                // false, because null == false is false, so the payment path runs. So does
                // isEmiDueCreated=true, or any non-null preClosureAmount.
                if (
                    loanRepaymentModel?.loanDetails?.isEmiDueCreated == false &&
                    loanRepaymentModel.loanDetails?.preClosureAmount == null
                ) {
                    // On a refusal the pay button stays enabled, unlike the payment path below.
                    activity.binding.btnMakePayment.isEnabled = true
                    val message = activity.resources.getString(R.string.cannot_pay)
                    val messageTitle = activity.resources.getString(R.string.oops_something_went_wrong)
                    RetryDialogFragment().apply {
                        val bundle = bundleOf("attemptsLeft" to 4, "message" to message)
                        bundle.putString("messageTitle", messageTitle)
                        bundle.putInt("currentAttempt", 1)
                        arguments = bundle
                        onRetry = {
                        }
                    }.show(activity.supportFragmentManager, "OtpErrorDialog")
                } else {
                    // The button is disabled before the pay-in request, so it cannot be sent again
                    // while the view model call is pending.
                    activity.binding.btnMakePayment.isEnabled = false
                    activity.loadingDialog.t()
                    activity.repaymentSummaryViewModel.getPayInResponse(activity.authToken)
                }
            }
        }
    }
}
