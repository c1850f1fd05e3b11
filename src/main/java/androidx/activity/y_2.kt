/*
 * Sets a window up to draw edge to edge. b stops the decor view from fitting system windows, makes
 * the status and navigation bars fully transparent with no contrast scrim, and then sets the bar
 * icon appearance from the two dark flags. The two SystemBarStyle arguments are not read. Handling
 * of window attributes through a is inherited from x_2.
 */
package androidx.activity

import android.os.Build
import android.view.View
import android.view.Window
import androidx.core.view.SoftwareKeyboardControllerCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

open class y_2 : x_2() {
    override fun b(
        statusBarStyle: SystemBarStyle,
        navigationBarStyle: SystemBarStyle,
        window: Window,
        view: View,
        statusBarDark: Boolean,
        navigationBarDark: Boolean,
    ) {
        // With false, content is laid out behind the status and navigation bars, so views must
        // apply system bar insets themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.setStatusBarColor(0)
        window.setNavigationBarColor(0)
        window.setStatusBarContrastEnforced(false)
        window.setNavigationBarContrastEnforced(false)
        val insetsController = SoftwareKeyboardControllerCompat(view)
        val controller: WindowInsetsControllerCompat =
            if (Build.VERSION.SDK_INT>=35) WindowInsetsControllerCompat(
                window,
                view
            ) else if (Build.VERSION.SDK_INT>=30) WindowInsetsControllerCompat(
                window,
                view
            ) else WindowInsetsControllerCompat(window, view)
        // A light appearance means dark icons, so a dark status bar (statusBarDark true) gets
        // light icons.
        controller.isAppearanceLightStatusBars = !statusBarDark
        controller.isAppearanceLightNavigationBars = !navigationBarDark
    }
}
