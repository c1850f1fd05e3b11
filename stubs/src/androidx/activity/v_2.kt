// Stand-in for androidx.activity's internal EdgeToEdgeApi26 (the base that androidx/activity/x_2,
// y_2 and z_2 extend; Kotlin-internal in androidx.activity, so it can't be extended from here).
package androidx.activity

import android.view.View
import android.view.Window

open class v_2 {
    open fun a(window: Window) {}

    open fun b(
        statusBarStyle: SystemBarStyle,
        navigationBarStyle: SystemBarStyle,
        window: Window,
        view: View,
        statusBarDark: Boolean,
        navigationBarDark: Boolean,
    ) {}
}
