/*
 * Handles button taps on dialogs shown by the secure base activity, with mode choosing the action.
 * Mode 0 dismisses the dialog, then resumes through onNetworkRestored when the active network has
 * validated internet access and otherwise shows the no-internet dialog. Mode 1 finishes the
 * activity and those beneath it that share its affinity. Other modes close the screen or the task
 * according to the activity's security mode.
 */
package app.ui.callbacks

import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import security.DialogResult
import com.teldatec.ui.SecureBaseActivity

class SecureDialogClickListener(val activity: SecureBaseActivity, val mode: Int) : DialogInterface.OnClickListener {

    /**
     * Builds the listener in mode 2, the branch that acts on the security mode.
     */
    constructor(activity: SecureBaseActivity, result: DialogResult) : this(activity, 2)

    override fun onClick(dialog: DialogInterface, which: Int) {
        when(mode){
            0 -> {
                // Dismissing first means this dialog is gone whichever branch follows.
                dialog.dismiss()
                // Only retry on a network that has validated internet access
                val manager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = manager.activeNetwork
                val networkCapabilities = activeNetwork?.let { manager.getNetworkCapabilities(it) }
                if (networkCapabilities != null
                    && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                ) {
                    activity.onNetworkRestored()
                } else {
                    activity.showNoInternetDialog()
                }
            }
            1 -> {
                activity.finishAffinity()
            }
            else -> {
                // Mode ordinal 2 closes this screen, 3 and 4 close every activity of the task
                when (activity.getSecurityMode().ordinal) {
                    // Any ordinal other than 2, 3 or 4 does nothing here.
                    2 -> {
                        activity.finish()
                    }
                    3, 4 -> {
                        activity.finishAffinity()
                    }
                }
            }
        }
    }
}
