package androidx.activity

import android.app.Activity

/**
 * The app's back-press callbacks, one class with a kind as R8 merged them: 1 = the disbursal
 * details screen, 3 = the payment success screen. Like the other terminal screens' back callbacks
 * (androidx.room.c_2 kind 20) they close the app's task.
 */
class p0_2(private val kind: Int, private val activity: Activity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.finishAffinity()
    }
}
