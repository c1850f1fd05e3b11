/*
 * Turns a tap on either PAN choice into a confirm request: which 0 disables binding.a and sends
 * CONFIRMED, and any other value disables binding.b and sends DENIED.
 */
package app.aadhaar

import android.view.View
import android.widget.Button
import android.widget.TextView

class PanDecisionClickListener(
    private val f: PanDetailsFragment,
    private val which: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (which == 0) {
            val binding = f.panViews!!
            (binding.a as Button).isEnabled = false
            f.loadingDialog.t()
            f.confirmPan("CONFIRMED")
        } else {
            val binding = f.panViews!!
            (binding.b as TextView).isEnabled = false
            f.loadingDialog.t()
            f.confirmPan("DENIED")
        }
    }
}
