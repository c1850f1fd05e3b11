/*
 * Hosts a web page for video KYC in a WebView. onCreate reads the "web_url" and optional "header"
 * intent extras, enables JavaScript, DOM storage, gesture-free media playback and geolocation,
 * then loads the URL. The WebView's lifecycle follows the activity's: it resumes, pauses and is
 * torn down with it. The back button first steps back through the page's own history.
 */
package com.teldatec.ui

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.SoftwareKeyboardControllerCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.teldatec.R
import dagger.hilt.android.AndroidEntryPoint
import io.sentry.android.sqlite.a_2
import io.sentry.internal.debugmeta.TaggedWrapper
import app.ui.callbacks.InsetsPaddingListener
import app.ui.callbacks.SecurityMode
import app.ui.callbacks.WebViewClientImpl
import app.ui.callbacks.WebViewPermissionCallback
import app.ui.callbacks.WebVkycChromeClient

@AndroidEntryPoint
class WebViewVkyc : Hilt_WebViewVkyc() {
    /**
     * Assigned in onCreate before the URL check, so onResume, onPause and onDestroy can use it
     * even when onCreate returns early; reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: a_2
    var pendingPermissionRequest: PermissionRequest? = null
    var pendingUrl: String? = null
    var pendingGeolocationCallback: GeolocationPermissions.Callback? = null

    lateinit var debugMetaHelper: TaggedWrapper

    override fun getSecurityMode(): SecurityMode = SecurityMode.STANDARD

    /**
     * Back leaves the activity only when the WebView has no earlier page to return to.
     */
    fun onClickBack(view: android.view.View) {
        if ((binding.v as WebView).canGoBack()) (binding.v as WebView).goBack() else onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Both launchers are registered as field initializers, during construction, which meets the
     * rule that registerForActivityResult runs before the activity is started; they differ only in
     * the int given to WebViewPermissionCallback, 0 here.
     */
    val filePickerLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            WebViewPermissionCallback(this, 0)
        )

    val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            WebViewPermissionCallback(this, 1)
        )

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // Insets controller matching the platform version
        val currentWindow: Window = window
        val keyboardController = SoftwareKeyboardControllerCompat(currentWindow.decorView)
        val sdkInt = Build.VERSION.SDK_INT
        // Every branch builds the same WindowInsetsControllerCompat, so the status bar setting
        // below behaves the same on every API level.
        val insetsController = when {
            sdkInt >= 35 -> WindowInsetsControllerCompat(currentWindow, currentWindow.decorView)
            sdkInt >= 30 -> WindowInsetsControllerCompat(currentWindow, currentWindow.decorView)
            else -> WindowInsetsControllerCompat(currentWindow, currentWindow.decorView)
        }
        // False asks for light status bar icons, suited to a dark background drawn behind the bars
        // by enableEdgeToEdge.
        insetsController.isAppearanceLightStatusBars = false

        // setContentView must run before findViewById(R.id.main) below, which would otherwise find
        // nothing.
        binding = a_2.B(layoutInflater)
        setContentView(binding.i as ConstraintLayout)

        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.main), InsetsPaddingListener(8))

        debugMetaHelper = TaggedWrapper(this)

        // Use header passed or default title
        (binding.e as TextView).text = intent.getStringExtra("header") ?: "Video KYC"

        // Without a "web_url" extra, onCreate stops here with the header shown and the WebView
        // left unconfigured and blank.
        val webUrl = intent.getStringExtra("web_url") ?: return

        (binding.v as WebView).apply {
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                // Lets the page start audio or video without a tap.
                mediaPlaybackRequiresUserGesture = false
                setGeolocationEnabled(true)
            }
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
            webViewClient = WebViewClientImpl(this@WebViewVkyc, 1)
            webChromeClient = WebVkycChromeClient(this@WebViewVkyc)

            loadUrl(webUrl)
        }
    }

    /**
     * super runs first on resume, while onPause pauses the WebView before calling super, so the
     * WebView is active only while the activity is.
     */
    override fun onResume() {
        super.onResume()
        (binding.v as WebView).onResume()
    }

    override fun onPause() {
        (binding.v as WebView).onPause()
        super.onPause()
    }

    /**
     * destroy comes last because the WebView must not be used after it; clearCache(true) also
     * removes the cached files on disk.
     */
    override fun onDestroy() {
        with(binding.v as WebView) {
            clearCache(true)
            clearHistory()
            stopLoading()
            destroy()
        }
        super.onDestroy()
    }
}
