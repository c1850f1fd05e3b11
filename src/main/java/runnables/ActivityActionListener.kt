package runnables

import android.view.View
import com.teldatec.ui.ActivityLoanSelecter

/**
 * End action of the loan offer's collapse animation (kind 22): the details panel is hidden once it
 * has shrunk away.
 */
class ActivityActionListener(val kind: Int, val activity: ActivityLoanSelecter) : Runnable {
    override fun run() {
        activity.binding.expandableLayout.visibility = View.GONE
    }
}
