package androidx.activity

import android.os.Build
import android.view.View
import android.view.Window
import a.a_2
import f3.g2_2
import f3.h2_2
import f3.i2_2

open class y_2 : x_2() {
    override fun b(
        statusBarStyle: s0,
        navigationBarStyle: s0,
        window: Window,
        view: View,
        statusBarDark: Boolean,
        navigationBarDark: Boolean,
    ) {
        a_2.T(window, false)
        // Color 0 is fully transparent ARGB, so content drawn behind both bars shows through.
        window.setStatusBarColor(0)
        window.setNavigationBarColor(0)
        ai.digitap.faceclient.utils.f_2.o(window)
        ai.digitap.faceclient.utils.f_2.w(window)
        val insetsController = f8.i_2(view)
        // The controller class is picked by SDK level: 35 and up, 30 to 34, and below 30.
        val controller: f0.d_2 =
            if (Build.VERSION.SDK_INT>=35) i2_2(
                window,
                insetsController
            ) else if (Build.VERSION.SDK_INT>=30) h2_2(
                window,
                insetsController
            ) else g2_2(window, insetsController)
        // Both calls get the negated dark flags, so a dark bar passes false.
        controller.T(!statusBarDark)
        controller.S(!navigationBarDark)
    }
}
