// Stand-in for the androidx.activity internal helper x_2/z_2 hand the window attributes to:
// u = display-cutout mode "short edges" (API 28), C = "always" (API 30).
package androidx.activity

import android.view.WindowManager

object w_2 {
    @JvmStatic
    fun u(attributes: WindowManager.LayoutParams) {
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }

    @JvmStatic
    fun C(attributes: WindowManager.LayoutParams) {
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
    }
}
