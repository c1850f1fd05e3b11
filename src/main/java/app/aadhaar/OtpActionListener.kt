/*
 * Handles clicks on the Aadhaar OTP screen, with the behaviour chosen by type. Type 0 restarts the
 * resend timer and asks the view model to re-trigger the OTP. Any other type joins the six OTP
 * boxes and checks the length against fragment.otpLength. It then requires a validated internet
 * connection and, with a token present, shows a progress dialog and submits the OTP through the
 * same initiateAadhar call.
 */
package app.aadhaar

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.Toast
import com.teldatec.R
import com.teldatec.models.ConfirmAadharOTPRequest
import com.teldatec.utils.AppMessenger

class OtpActionListener(val fragment: AadhaarOtpFragment, val type: Int):
    View.OnClickListener{
    override fun onClick(view: View?) {
        when(type){
            0->{
                fragment.startResendTimer()
                // With a null authToken the timer still restarts, but no request is sent.
                fragment.authToken?.let { fragment.viewModel.initiateAadhar(it, ConfirmAadharOTPRequest(otpOkycAction = "RE_TRIGGER")) }
            }
            else->{
                // Empty boxes add nothing, so a single blank box gives five characters.
                val otp: String = listOf(
                    fragment.binding.otpBox1.text,
                    fragment.binding.otpBox2.text,
                    fragment.binding.otpBox3.text,
                    fragment.binding.otpBox4.text,
                    fragment.binding.otpBox5.text,
                    fragment.binding.otpBox6.text
                ).joinToString("") { it.toString() }
                // With otpLength 6 and one box empty, the length is 5, so the user is prompted and
                // nothing is sent.
                if (otp.length != fragment.otpLength) {
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.resources.getString(R.string.otp_desc),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }

                val connectivityManager = fragment.requireContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

                val network = connectivityManager.activeNetwork
                // A null active network leaves capabilities null, which falls into the
                // no-connection branch.
                val capabilities = if (network != null) connectivityManager.getNetworkCapabilities(network) else null

                // Both capabilities are required, so a network that is connected but not yet
                // validated counts as offline.
                if (capabilities != null &&
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                } else {
                    Toast.makeText(fragment.requireContext(), "No Internet Connection", Toast.LENGTH_SHORT).show()
                    return
                }
                // Checked before the progress dialog so that no dialog is shown when no request
                // will be sent.
                if (fragment.authToken == null) return
                AppMessenger.showProgressDialog(fragment.parentFragmentManager)
                fragment.authToken?.let { fragment.viewModel.initiateAadhar(it, ConfirmAadharOTPRequest(otp = otp)) }
            }
        }
    }
}
