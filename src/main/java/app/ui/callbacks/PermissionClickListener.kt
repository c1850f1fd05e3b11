/*
 * Handles clicks on the permission screen, and the type code selects the action. Type 0 closes the
 * whole task, and any other value tries to move on to the next permission request. That path first
 * checks that the active network offers validated internet access and then that the confirm
 * checkbox is ticked. A short snackbar appears for whichever check fails first.
 */
package app.ui.callbacks

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.CheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import com.teldatec.R
import com.teldatec.ui.PermissionActivity
import com.google.android.material.snackbar.Snackbar

class PermissionClickListener(
    val activity: PermissionActivity,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> activity.finishAffinity()
            else -> {
                val connectivityManager =
                    activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val network = connectivityManager.activeNetwork
                // With no active network the capabilities are null, and the check below treats
                // that as offline.
                val capabilities = network?.let { connectivityManager.getNetworkCapabilities(it) }
                // Both capabilities are required, so a network that has internet capability but is
                // not yet validated still shows the offline message.
                if (capabilities == null ||
                    !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ||
                    !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                ) {
                    val message = activity.getResources().getString(R.string.no_internet_connection)
                    Snackbar.make(
                        activity.binding.root,
                        message,
                        Snackbar.LENGTH_SHORT
                    ).show()
                } else {
                    if (!activity.binding.checkboxConfirm.isChecked) {
                        val message = activity.getResources().getString(R.string.check_box_confirmation)
                        Snackbar.make(
                            activity.binding.root,
                            message,
                            Snackbar.LENGTH_SHORT
                        ).show()
                    } else if (!activity.waitingForLocation) {
                        // This is reached only when the activity is not waiting for a location,
                        // and otherwise a fully valid click does nothing.
                        activity.requestNextPermission()
                    }
                }
            }
        }
    }
}
