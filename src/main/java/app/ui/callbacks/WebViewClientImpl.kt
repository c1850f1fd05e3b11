/*
 * Drives a WebView for two activities, chosen by kind: 0 treats the activity as a WebViewActivity
 * for DigiLocker KYC, and any other value treats it as a WebViewVkyc for video KYC. Page start and
 * page finish show and hide a loading dialog while the activity is still alive. URL loading looks
 * for a callback path and reads its status query parameter. Success hands off to another screen,
 * while cancel or any other status shows a toast; every outcome finishes the activity.
 */
package app.ui.callbacks

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import com.teldatec.ui.DigilockerStatusActivity
import com.teldatec.ui.SecureBaseActivity
import com.teldatec.ui.WebViewActivity
import com.teldatec.ui.WebViewVkyc

class WebViewClientImpl(
    val activity: SecureBaseActivity,
    val kind: Int
) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        if (kind != 0) {
            // The cast throws ClassCastException if kind does not match the type of activity
            // passed in.
            val a = activity as WebViewVkyc
            // The dialog is left alone once the activity is finishing or destroyed.
            if (!a.isFinishing && !a.isDestroyed) a.debugMetaHelper.hideDialog()
        } else {
            val a = activity as WebViewActivity
            if (!a.isFinishing && !a.isDestroyed) a.loadingDialog.n()
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        if (kind != 0) {
            val a = activity as WebViewVkyc
            if (!a.isFinishing && !a.isDestroyed) a.debugMetaHelper.showDialog()
        } else {
            val a = activity as WebViewActivity
            if (!a.isFinishing && !a.isDestroyed) a.loadingDialog.t()
        }
    }

    // intercepts the KYC callback URL and closes the screen
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null request gives the string "null", which matches neither path, so the WebView loads
        // the page normally.
        val url = request?.url.toString()
        var shouldOverride = false
        if (kind != 0) {
            val a = activity as WebViewVkyc
            if (url.contains("/vkyc")) {
                val status = Uri.parse(url).getQueryParameter("status")
                if (status == "success") {
                    // On success the callback URL goes to the system as an ACTION_VIEW intent, and
                    // returning true stops the WebView loading it.
                    a.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    a.finish()
                    shouldOverride = true
                } else if (status == "cancel") {
                    Toast.makeText(a, "Video KYC Cancelled", Toast.LENGTH_SHORT).show()
                    a.finish()
                } else {
                    Toast.makeText(a, "Video KYC Cancelled", Toast.LENGTH_SHORT).show()
                    a.finish()
                }
            }
        } else {
            val a = activity as WebViewActivity
            if (url.contains("/successfull_digilocker_kyc")) {
                val status = Uri.parse(url).getQueryParameter("status")
                if (status == "success") {
                    // DigiLocker success opens the status screen without passing the URL along.
                    val intent = Intent(a, DigilockerStatusActivity::class.java)
                    a.startActivity(intent)
                    a.finish()
                    shouldOverride = true
                } else if (status == "cancel") {
                    Toast.makeText(a, "KYC Cancelled", Toast.LENGTH_SHORT).show()
                    a.finish()
                } else {
                    Toast.makeText(a, "KYC Cancelled", Toast.LENGTH_SHORT).show()
                    a.finish()
                }
            }
        }
        return shouldOverride
    }
}
