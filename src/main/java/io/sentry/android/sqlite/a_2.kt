package io.sentry.android.sqlite

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.teldatec.R
import com.teldatec.ui.SplashActivity
import com.teldatec.utils.ModuleLifecycleCallback
import com.teldatec.viewmodel.PermissionViewModel
import com.teldatec.viewmodel.SplashViewModel
import kotlin.math.min

/**
 * One class with a kind, as the app's code calls it (R8 joined these roles):
 * 19 = splash binding (i root, e lottieView, v tvNbfcName); 20 = web-view binding made by B()
 * (i root, v webView, e tvHeader); 18 = help binding (i back, e contact us, v FAQ); 21 = the bank-accounts
 * card (i account number, e bank name, v IFSC); 26 = the splash's router callback (i activity, e view model),
 * 25 = the permission screen's router callback (i view model, e activity). The callbacks follow
 * KycStepHandler: onStart finishes the screen, onToken polls the state with a doubled delay (at most
 * 60 s), onResult reports the module error, onError restarts the workflow, onRetry resets the delay.
 */
class a_2 : ModuleLifecycleCallback {
    @JvmField val kind: Int
    @JvmField val i: Any?
    @JvmField val e: Any?
    @JvmField val v: Any?

    constructor(root: ConstraintLayout, e: View, v: View, kind: Int) {
        this.kind = kind
        this.i = root
        this.e = e
        this.v = v
    }

    /** Kind 18 = the help screen's binding: i back button, e contact-us card, v FAQ card.
     *  17 = bank-list binding: i add-new-bank text, e confirm button, v recycler view (the root is the content view). */
    constructor(root: ConstraintLayout, i: View, e: Any, v: Any, kind: Int) {
        this.kind = kind
        this.i = i
        this.e = e
        this.v = v
    }

    constructor(first: Any, second: Any, result: Any?, kind: Int) {
        this.kind = kind
        this.i = first
        this.e = second
        this.v = result
    }

    companion object {
        @JvmStatic
        fun B(inflater: LayoutInflater): a_2 {
            val view = inflater.inflate(R.layout.activity_web_view, null, false)
            val webView = ViewBindings.findChildViewById<WebView>(view, R.id.webView)
            val header = ViewBindings.findChildViewById<TextView>(view, R.id.tvHeader)
            if (webView == null || header == null) {
                val missing = if (webView == null) R.id.webView else R.id.tvHeader
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missing))
            }
            return a_2(view as ConstraintLayout, header, webView, 20)
        }
    }

    private fun activity(): Activity = (if (kind == 25) e else i) as Activity

    override fun onStart() {
        activity().finish()
    }

    override fun onStop() {}

    override fun isValid(): Boolean = !activity().isDestroyed

    override fun onToken(str: String) {
        if (kind == 25) {
            (i as PermissionViewModel).getState(str)
        } else {
            (e as SplashViewModel).getState(str)
            val splash = i as SplashActivity
            splash.stateTimeout = min(splash.stateTimeout * 2, 60000L)
        }
    }

    override fun onError(str: String) {
        if (kind == 26) (e as SplashViewModel).updateCustomerWorkFlow(str)
    }

    override fun onFinish() {}

    override fun onRetry() {
        if (kind == 26) (i as SplashActivity).stateTimeout = 3000L
    }

    override fun onResult(str: String, str2: String) {
        if (kind == 25) (i as PermissionViewModel).updateErrorMessage(str, str2)
        else (e as SplashViewModel).updateErrorMessage(str, str2)
    }
}
