/*
 * Replaces the inherited a so the attributes go to w_2.C; b still comes from y_2.
 */
package androidx.activity

import android.view.Window

class z_2 : y_2() {
    override fun a(window: Window) {
        val attributes = window.getAttributes()
        w_2.C(attributes)
    }
}
