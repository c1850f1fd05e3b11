package r8

import android.app.Activity

/**
 * Client-side enforcement for SecurityMode.CLIENT_SIDE_ONLY. The first commit holds no logic for
 * it and no screen uses that mode: the platform check counts as supported, so nothing is enforced.
 */
object BackPressedCallbacks {
    fun isSupported(): Boolean = true
    fun isRestricted(activity: Activity): Boolean = false
    fun enforce() {}
}
