package r8

import android.app.Activity

/**
 * Client-side enforcement for SecurityMode.CLIENT_SIDE_ONLY. No screen uses that mode: the
 * platform check counts as supported, so nothing is enforced.
 */
object BackPressedCallbacks {
    fun isSupported(): Boolean = true
    fun isRestricted(activity: Activity): Boolean = false
    fun enforce() {}
}
