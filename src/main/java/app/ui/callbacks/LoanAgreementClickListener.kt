/*
 * Handles the two code-request taps on the loan agreement screen. Mode 0 first requires an active
 * network that reports both the internet and validated capabilities. It then asks the view model
 * for a code only while the button shows the get_code label. Other modes restart the resend timer
 * and request again with no connectivity check. In both cases a null authToken stops the tap
 * before the loader is shown.
 */
package app.ui.callbacks

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View

import com.google.android.material.snackbar.Snackbar
import com.teldatec.R
import com.teldatec.ui.LoanAggrementActivity

class LoanAgreementClickListener(val activity: LoanAggrementActivity, val mode: Int) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when(mode){
            0 -> {
                // Only proceed on a network that has validated internet access
                val manager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = manager.activeNetwork
                val networkCapabilities = activeNetwork?.let { manager.getNetworkCapabilities(it) }
                // With no active network the capabilities are null, which counts as offline just
                // like a missing capability.
                if (networkCapabilities == null
                    || !networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    || !networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                ) {
                    Snackbar.make(
                        activity.binding.root,
                        activity.resources.getString(R.string.no_internet_connection),
                        Snackbar.LENGTH_SHORT
                    ).show()
                    return
                }

                // Any other label on the button makes the tap do nothing.
                if (activity.binding.btnGetCode.text == activity.resources.getString(
                        R.string.get_code
                    )
                ) {

                    // Without an auth token neither the loader nor a request starts.
                    if (activity.authToken == null) return
                    activity.loadingDialog.t()
                    activity.authToken?.let { auth -> activity.viewModel.generateOTP(auth) }
                }
            }
            else -> {
                // The timer starts even when the token is null and no request is sent.
                activity.startResendTimer()
                if (activity.authToken == null) return
                activity.loadingDialog.t()
                activity.authToken?.let { auth -> activity.viewModel.generateOTP(auth) }
            }
        }
    }
}
