/*
 * Hosts a WebView that loads the URL from the web_url intent extra and, if present, shows the
 * header extra as a title. onCreate sets up edge-to-edge display, uses the binding's i value as
 * the content view, and sends back presses to a c_2 instance built with 24. It then configures the
 * WebView settings and client and loads the page. onClickBack goes back through the WebView
 * history and finishes the activity only when no earlier page remains.
 */
package com.teldatec.ui

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import com.teldatec.R
import io.sentry.internal.debugmeta.TaggedWrapper
import androidx.activity.addCallback
import app.ui.callbacks.InsetsPaddingListener
import app.ui.callbacks.WebViewClientImpl
import storage.SecurePreferences
import io.sentry.android.sqlite.a_2

class WebViewActivity : SecureBaseActivity() {
    lateinit var binding: a_2
    lateinit var loadingDialog: TaggedWrapper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller.isAppearanceLightStatusBars = false
        binding = a_2.B(layoutInflater)
        // The cast throws ClassCastException if this value is not a ConstraintLayout.
        val rootView = binding.i as ConstraintLayout
        setContentView(rootView)
        // Bound to this activity's lifecycle, so it replaces default back handling while the
        // activity is started.
        onBackPressedDispatcher.addCallback(this) { androidx.room.c_2(24, this@WebViewActivity).invoke(this) }
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), InsetsPaddingListener(7))
        val preferences = SecurePreferences(this)
        preferences.getString("google_advertising_id")
        loadingDialog = TaggedWrapper(this)
        (binding.v as WebView).webViewClient = WebViewClient()
        (binding.v as WebView).settings.javaScriptEnabled = false
        (binding.v as WebView).settings.allowFileAccess = false
        (binding.v as WebView).settings.allowContentAccess = false


        (binding.v as WebView).settings.domStorageEnabled = true
        (binding.v as WebView).settings.useWideViewPort = true
        (binding.v as WebView).webViewClient = WebViewClientImpl(this, 0)
        // A WebView keeps one client, so WebViewClientImpl set just above replaces the plain
        // WebViewClient assigned first.
        val url = intent.getStringExtra("web_url")
        (binding.v as WebView).settings.javaScriptEnabled = true
        // When the extra is missing, nothing is loaded and the WebView stays empty.
        if (url != null) {
            (binding.v as WebView).loadUrl(url)
        }

        // Set header title if provided
        intent.getStringExtra("header")?.let { headerTitle ->
            (binding.e as TextView).text = headerTitle
        }
    }

    fun onClickBack(view: View) {
        // True when the WebView history has an earlier entry; for example, after loading web_url
        // and following one link, the first tap goes back to web_url and the second finishes the
        // activity.
        if ((binding.v as WebView).canGoBack()) {
            (binding.v as WebView).goBack()
        } else {
            finish() // Close activity if no more pages in history
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingDialog.n()
    }

    companion object {
        const val DEFAULT_STATE: Int = 0
    }
}
