/*
 * Overrides a to hand the window's layout attributes to w_2.u.
 */
package androidx.activity

import android.view.Window

open class x_2 : v_2() {
    override fun a(window: Window) {
        val attributes = window.getAttributes()
        w_2.u(attributes)
    }
}
