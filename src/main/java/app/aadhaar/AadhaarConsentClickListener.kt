/*
 * Handles the two buttons of the Aadhaar confirmation screen. Kind 0 sends a CONFIRMED status, but
 * only once the consent box is ticked; any other kind sends DENIED. Both go through the fragment's
 * viewModel.initiateAadharView with the stored auth token and Aadhaar number. The outcome arrives
 * later through the view model's response stream, not as a return value.
 */
package app.aadhaar

import android.view.View
import android.widget.Toast
import com.teldatec.R
import com.teldatec.models.ConfirmAadhaarwithOTPRequest

class AadhaarConsentClickListener(
    private val fragment: AadhaarVerificationFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                if (!fragment.binding!!.cbConsent.isChecked) {
                    Toast.makeText(fragment.requireActivity(), fragment.resources.getString(R.string.check_box_confirmation), Toast.LENGTH_SHORT).show()
                } else {
                    // Disabled before the request to block repeat taps; it is re-enabled below
                    // only when no token exists, otherwise it stays off.
                    fragment.binding!!.btnContinue.isEnabled = false
                    val token = fragment.authToken
                    if (token != null) {
                        val req = ConfirmAadhaarwithOTPRequest()
                        req.aadhaar = fragment.aadhaarNumber
                        req.status = "CONFIRMED"
                        fragment.viewModel.initiateAadharView(token, req)
                    } else {
                        fragment.binding!!.btnContinue.isEnabled = true
                        Toast.makeText(fragment.requireContext(), "Missing Auth Token", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            else -> {
                fragment.binding!!.tvVerifyAadhar.isEnabled = false
                val token = fragment.authToken
                if (token != null) {
                    // Unlike the confirm branch, this path calls loadingDialog.t() before sending.
                    fragment.loadingDialog.t()
                    val req = ConfirmAadhaarwithOTPRequest()
                    req.aadhaar = fragment.aadhaarNumber
                    req.status = "DENIED"
                    fragment.viewModel.initiateAadharView(token, req)
                } else {
                    fragment.binding!!.tvVerifyAadhar.isEnabled = true
                    Toast.makeText(fragment.requireContext(), "Missing Auth Token", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
