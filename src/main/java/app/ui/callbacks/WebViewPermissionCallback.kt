/*
 * Receives the outcome of a multiple-permission request for WebViewVkyc and completes whichever
 * request the web view left pending, chosen by mode.
 */
package app.ui.callbacks

import com.teldatec.ui.WebViewVkyc
import androidx.activity.result.ActivityResultCallback

class WebViewPermissionCallback(
    private val webView: WebViewVkyc,
    private val mode: Int
) : ActivityResultCallback<Map<String, @JvmSuppressWildcards Boolean>> {

    override fun onActivityResult(permissions: Map<String, Boolean>) {
        when (mode) {
            0 -> {
                // all on an empty map returns true, so an empty result counts as granted.
                val allGranted = permissions.values.all { it }
                if (allGranted) {
                    webView.pendingPermissionRequest?.grant(webView.pendingPermissionRequest?.resources)
                } else {
                    webView.pendingPermissionRequest?.deny()
                }
                // The pending request is cleared after either answer, so it cannot be answered
                // twice.
                webView.pendingPermissionRequest = null
            }
            else -> {
                val allGranted = permissions.values.all { it }
                // Passes the saved URL, the combined grant and false to the pending geolocation
                // callback, then clears only the URL.
                webView.pendingGeolocationCallback?.invoke(webView.pendingUrl, allGranted, false)
                webView.pendingUrl = null
            }
        }
    }
}
