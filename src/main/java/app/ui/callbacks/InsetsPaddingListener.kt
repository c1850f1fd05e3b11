/*
 * Turns window insets into view padding. Every code value, unknown ones included, takes the same
 * path: it reads the insets for a fixed type mask, copies their four edges onto the view's
 * padding, and then returns the insets it was given, unconsumed.
 */
package app.ui.callbacks

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.arch.core.util.Function

class InsetsPaddingListener(val code: Int) : OnApplyWindowInsetsListener, Function<Any?, Any?> {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when(code) {
            0 -> insets.applyPadding(v) // LoanStepsActivity
            1 -> insets.applyPadding(v) // MobileNumberActivity
            2 -> insets.applyPadding(v) // OTPActivity
            3 -> insets.applyPadding(v) // PdfActivity
            4 -> insets.applyPadding(v) // PermissionActivity
            5 -> insets.applyPadding(v) // SplashActivity
            6 -> insets.applyPadding(v) // StatementActivity
            7 -> insets.applyPadding(v) // WebViewActivity
            else -> insets.applyPadding(v) // WebViewVkyc
        }
        return insets
    }

    override fun apply(p1: Any?): Any? {
        return null
    }

    private fun WindowInsetsCompat.applyPadding(view: View) {
        // Type mask of the insets applied as padding
        val types = 519
        val bars = this.getInsets(types)
        // This replaces any padding set in the layout with the inset sizes. For example, a 48px
        // top bar gives a top padding of 48 and leaves the other edges at their own inset values.
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
    }
}
