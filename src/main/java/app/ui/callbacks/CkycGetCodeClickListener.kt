/*
 * Handles taps on the CKYC get-code control, with kind choosing the path. A nonzero kind restarts
 * the resend timer and asks for an OTP. Kind zero first checks for a validated internet connection
 * and asks for an OTP only while the button still shows the get-code label. Both request paths
 * skip the request when authReference is null; otherwise they show the loading dialog and then
 * call generateOTP on the activity's view model.
 */
package app.ui.callbacks

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.snackbar.Snackbar
import com.teldatec.R
import com.teldatec.ui.ActivityCKYC

class CkycGetCodeClickListener(
    val activity: ActivityCKYC,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(p0: View) {
        if (kind != 0) {
            // The timer starts even when authReference is null; the dialog and request need it.
            activity.startResendTimer()
            if (activity.authReference == null) return
            activity.loadingDialog.t()
            activity.authReference?.let { activity.viewModel.generateOTP(it) }
        } else {
            val cm =
                activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val net = cm.activeNetwork
            val caps = net?.let { cm.getNetworkCapabilities(it) }
            // Internet counts as present only when the active network has both the INTERNET and
            // VALIDATED capabilities; a null network or null capabilities makes this false.
            val hasInternet =
                caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true &&
                        caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            if (!hasInternet) {
                val noInternet = activity.resources.getString(R.string.no_internet_connection)
                val snack = Snackbar.make(activity.binding.root, noInternet, Snackbar.LENGTH_SHORT)
                snack.show()
                return
            }
            val buttonText = activity.binding.btnGetCode.text
            // Comparing the shown label to the get-code string makes taps do nothing while the
            // button shows any other text.
            if (buttonText == activity.resources.getString(R.string.get_code)) {
                if (activity.authReference == null) return
                activity.loadingDialog.t()
                activity.authReference?.let { activity.viewModel.generateOTP(it) }
            }
        }
    }
}
