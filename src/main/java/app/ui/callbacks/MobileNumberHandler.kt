/*
 * Reacts either to a URL published by the view model or to the state of the send-OTP request,
 * chosen by mode at construction. On the OTP path the send button is disabled only while loading
 * and is enabled again on both success and error. Success then opens OTPActivity through the
 * activity's result launcher with the entered number. Error shows a RetryDialogFragment carrying
 * the server's message.
 */
package app.ui.callbacks

import android.content.Intent
import android.net.Uri
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import com.teldatec.R
import com.teldatec.ui.MobileNumberActivity
import com.teldatec.ui.OTPActivity
import com.teldatec.utils.NoSuggestionsEditText
import com.teldatec.utils.RetryDialogFragment
import com.teldatec.viewmodel.MobileNumberViewModel
import app.loan.repository.ApiResult
import app.loan.repository.ErrorResponse
import app.loan.repository.LoadingState
import app.loan.repository.SuccessResponse
import actions.RetryClickAction
import com.google.android.material.snackbar.Snackbar

/**
 * Callbacks for MobileNumberActivity. [mode] 0 opens a URL from the view model,
 * any other value handles the result of sending the OTP.
 */
class MobileNumberHandler(
    private val activity: MobileNumberActivity,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val url = value as String?
                url?.let {
                    // ACTION_VIEW with the parsed Uri lets the system pick an app for the link.
                    // resetUrl runs only after a launch, so a null URL changes nothing.
                    val browserIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(it)
                    )
                    activity.startActivity(browserIntent)
                    activity.viewModel.resetUrl()
                }
            }
            else -> {
                // The cast accepts null, but null matches no branch and ends in
                // NoWhenBranchMatchedException, as does any ApiResult type other than the three
                // handled.
                when (val result = value as ApiResult?) {
                    is LoadingState -> {
                        // A disabled button takes no taps, so no second request can start while
                        // one is in flight.
                        activity.binding.btnSendOTP.isEnabled = false
                        activity.loadingDialog.t()
                    }
                    is SuccessResponse -> {
                        activity.binding.btnSendOTP.isEnabled = true
                        activity.loadingDialog.n()
                        val message = activity.resources.getString(R.string.otp_send)
                        val root = activity.binding.root
                        Snackbar.make(root, message, Snackbar.LENGTH_SHORT).show()
                        val intent = Intent(activity, OTPActivity::class.java)
                        // The number is trimmed before it is handed over, so "  12345 " arrives
                        // under mobile_number as "12345".
                        intent.putExtra(
                            "mobile_number",
                            activity.binding.etPhoneNumber.text.toString().trim()
                        )
                        // Through resultLauncher, OTPActivity's result goes to the activity's
                        // registered callback, not to this handler.
                        activity.resultLauncher.launch(intent)
                    }
                    is ErrorResponse -> {
                        activity.binding.btnSendOTP.isEnabled = true
                        activity.loadingDialog.n()
                        val message = result.responseMessage
                        val messageTitle = activity.resources.getString(R.string.oops_something_went_wrong)
                        val onRetryClick = RetryClickAction(25)
                        val errorDialog = RetryDialogFragment()
                        // attemptsLeft 4 and currentAttempt 1 are fixed. The retry action
                        // RetryClickAction(25) is built without a reference to the activity.
                        val bundle = bundleOf("attemptsLeft" to 4, "message" to message)
                        bundle.putString("messageTitle", messageTitle)
                        bundle.putInt("currentAttempt", 1)
                        errorDialog.arguments = bundle
                        errorDialog.onRetry = onRetryClick
                        errorDialog.show(activity.supportFragmentManager, "OtpErrorDialog")
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
