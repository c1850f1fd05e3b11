/*
 * Base activity that keeps its window out of screenshots, watches connectivity and runs
 * device-security checks for the screens that extend it. onCreate sets FLAG_SECURE and registers a
 * network callback, which onDestroy unregisters. onResume tests the active network; when it lacks
 * validated internet it clears wasConnected and shows a non-cancelable dialog, and
 * onNetworkRestored later restores the flag and swaps the dialog for a snackbar. onResume then
 * picks a security action from getSecurityMode, and checkSecurityStatus uses isRefreshing and
 * lastRefreshTime to keep checks from overlapping or repeating too soon.
 */
package com.teldatec.ui

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.appcompat.app.AlertDialog
import io.sentry.android.core.internal.util.a_2
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch
import com.teldatec.utils.MultiModeSuspendLambda
import r8.BackPressedCallbacks
import security.DialogResult
import security.SecurityLevel
import app.ui.callbacks.SecureDialogClickListener
import app.ui.callbacks.SecurityMode

abstract class SecureBaseActivity : AppCompatActivity() {

    /**
     * True while a security-check coroutine runs; checkSecurityStatus returns early while it is
     * set, and both its finally block and onDestroy clear it.
     */
    var isRefreshing = false
    /**
     * Start time, in epoch milliseconds, of the latest security check; because it starts at 0, the
     * first timed check after launch always passes the interval test.
     */
    private var lastRefreshTime = 0L
    /**
     * True from onResume until the next onPause.
     */
    @JvmField var isResumed = false
    /**
     * Holds only the no-internet dialog; showSecurityAlert builds its dialog without storing it,
     * so dismissDialog never closes a security alert.
     */
    private var activeDialog: AlertDialog? = null
    /**
     * Starts true and is cleared only by onResume when the device is offline; onNetworkRestored
     * acts only while it is false, so a restore that no offline resume preceded shows nothing.
     */
    @JvmField var wasConnected = true

    private var connectivityManager: ConnectivityManager? = null
    /**
     * Kept so onDestroy can unregister the same instance that onCreate registered.
     */
    private var networkCallback: a_2? = null

    companion object {
        const val DEFAULT_FLAGS = 0

        /**
         * NONE and CLIENT_SIDE_ONLY never block; STANDARD and CRITICAL block any level at or above
         * MEDIUM under SecurityLevel's comparison; BLOCKING blocks only HIGH and CRITICAL. So
         * MEDIUM returns true under STANDARD but false under BLOCKING.
         */
        fun isSecurityLevelBlocking(activity: SecureBaseActivity, level: SecurityLevel): Boolean {
            return when (activity.getSecurityMode()) {

                SecurityMode.NONE, SecurityMode.CLIENT_SIDE_ONLY -> return false

                SecurityMode.STANDARD, SecurityMode.CRITICAL -> level >= SecurityLevel.MEDIUM

                SecurityMode.BLOCKING -> level == SecurityLevel.HIGH || level == SecurityLevel.CRITICAL
            }
        }
    }

    /**
     * Default mode for subclasses that do not override it; onResume and isSecurityLevelBlocking
     * both read it.
     */
    open fun getSecurityMode(): SecurityMode = SecurityMode.STANDARD


    fun onNetworkRestored() {

        if (!wasConnected) {
            wasConnected = true

            dismissDialog()

            // A failure to build or show the snackbar, for example when no suitable parent view is
            // found, is swallowed.
            try {
                val rootView = findViewById<View>(android.R.id.content)
                Snackbar.make(
                    rootView,
                    "✓ Connected",
                    Snackbar.LENGTH_SHORT
                ).show()
            } catch (_: Exception) {

            }
        }
    }

    fun showNoInternetDialog() {
        // No dialog is shown once the activity is finishing or destroyed, since its window may
        // already be gone.
        if (isFinishing || isDestroyed) return


        // An open dialog is kept, so repeated offline resumes do not stack dialogs.
        if (activeDialog?.isShowing == true) {
            return
        }


        // Clears a stale reference left by a dialog closed without dismissDialog, such as one
        // closed by a button click.
        dismissDialog()

        val builder = AlertDialog.Builder(this)
        builder.setTitle("📡 No Internet Connection")
        builder.setMessage("Please check your internet connection and try again.")
        builder.setCancelable(false)

        // AlertDialog buttons close the dialog on click, so when the network is still offline the
        // dialog is cleared and shown again; when online it simply stays closed, and wasConnected
        // stays false until onNetworkRestored.
        builder.setPositiveButton("Retry") { _, _ ->
            val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = cm.activeNetwork
            val capabilities = activeNetwork?.let {
                cm.getNetworkCapabilities(it)
            }

            // Offline means no active network, no capabilities, or a network lacking INTERNET or
            // VALIDATED; a captive-portal network that has INTERNET but is not yet validated
            // counts as offline.
            val isStillDisconnected = activeNetwork == null || capabilities == null ||
                    !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ||
                    !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)

            if (isStillDisconnected) {
                dismissDialog()
                showNoInternetDialog()
            }
        }

        // Finishes this activity and those below it in the task that share its affinity.
        builder.setNegativeButton("Exit") { _, _ ->
            finishAffinity()
        }

        activeDialog = builder.create()

        // If show throws, the failure is ignored and activeDialog still holds the unshown dialog.
        try {
            activeDialog?.show()
        } catch (_: Exception) {

        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // FLAG_SECURE keeps window content out of screenshots, screen recordings and non-secure
        // displays; a failure to set it is ignored.
        try {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        } catch (_: Exception) {}
        connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager

        networkCallback = a_2(3, this)

        // The request asks only for INTERNET, not VALIDATED, so it matches networks that the
        // offline test in onResume still treats as offline.
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()

        connectivityManager?.registerNetworkCallback(request, networkCallback!!)
    }

    /**
     * MEDIUM, HIGH and CRITICAL each get their own title and message, and any other level gets a
     * generic pair. Each call builds a new non-cancelable dialog without keeping it, so onPause
     * leaves it open.
     */
    fun showSecurityAlert(result: DialogResult) {
        val level = result.level
        if (isFinishing || isDestroyed) return

        val message = when (level) {
            SecurityLevel.MEDIUM -> "Security concerns detected on your device.\n\nSome features may be restricted for your safety."

            SecurityLevel.HIGH -> "This device appears to be rooted or modified.\n\nFor your financial security, we cannot proceed."

            SecurityLevel.CRITICAL -> "Critical security threat detected.\n\nThis app cannot run in this environment for your protection."

            else -> "Security check failed."
        }

        val title = when (level) {
            SecurityLevel.MEDIUM -> "⚠️ Security Warning"
            SecurityLevel.HIGH -> "🚫 Access Denied"
            SecurityLevel.CRITICAL -> "🛑 Critical Alert"
            else -> "Security Notice"
        }

        val builder = AlertDialog.Builder(this)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setCancelable(false)
        // Exit is the only button; its handling, with the full result, is delegated to
        // SecureDialogClickListener.
        builder.setPositiveButton("Exit", SecureDialogClickListener(this@SecureBaseActivity, result))
        builder.create().show()
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
        // The dialog is closed on pause and shown again by onResume if the device is still
        // offline.
        dismissDialog()
    }
    /**
     * If dismiss throws, the assignment is skipped and the reference is kept.
     */
    fun dismissDialog() {
        try {
            activeDialog?.dismiss()
            activeDialog = null
        } catch (e: Exception) {
        }
    }
    override fun onResume() {
        super.onResume()
        isResumed = true
        // The isConnected value below is true when the network is missing or lacks INTERNET or
        // VALIDATED, the same test the Retry button uses.
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager

        val activeNetwork = cm.activeNetwork

        val capabilities = activeNetwork?.let {
            cm.getNetworkCapabilities(it)
        }

        val isConnected = activeNetwork == null || capabilities == null ||
                !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ||
                !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)

        // Fires on every offline resume, since onPause drops the dialog, and wasConnected stays
        // false until onNetworkRestored.
        if (isConnected) {
            wasConnected = false
            showNoInternetDialog()
        }

        // NONE does nothing, CRITICAL checks on every resume, STANDARD and BLOCKING check only
        // once their interval has passed, and CLIENT_SIDE_ONLY takes the BackPressedCallbacks path
        // instead of calling checkSecurityStatus.
        when (getSecurityMode()) {

            SecurityMode.NONE -> {
            }

            SecurityMode.CRITICAL -> {
                checkSecurityStatus()
            }

            SecurityMode.BLOCKING, SecurityMode.STANDARD -> {

                // STANDARD waits 300,000 ms and BLOCKING 600,000 ms after lastRefreshTime. In
                // STANDARD, a resume 240,000 ms after the last check skips it, while one at
                // 300,000 ms runs it.
                val now = System.currentTimeMillis()

                val shouldRunCheck =
                    (getSecurityMode() == SecurityMode.CRITICAL) ||
                            (now - lastRefreshTime >= when (getSecurityMode()) {

                                SecurityMode.NONE, SecurityMode.CLIENT_SIDE_ONLY -> Long.MAX_VALUE

                                SecurityMode.STANDARD -> 5 * 60 * 1000L
                                SecurityMode.BLOCKING -> 10 * 60 * 1000L
                                SecurityMode.CRITICAL -> 0L
                            })


                if (shouldRunCheck) {
                    checkSecurityStatus()
                }
            }

            SecurityMode.CLIENT_SIDE_ONLY -> {
                // Errors from BackPressedCallbacks are swallowed so they cannot interrupt
                // onResume.
                try {
                    if (
                        !BackPressedCallbacks.isSupported() &&
                        !BackPressedCallbacks.isRestricted(this)
                    ) {
                        BackPressedCallbacks.enforce()
                    }
                } catch (e: Exception) {
                }
            }
        }
    }
    fun checkSecurityStatus() {
        // A call made while a check is in flight does nothing, and the timestamp marks when a
        // check starts, not when it ends.
        if (isRefreshing) return

        isRefreshing = true
        lastRefreshTime = System.currentTimeMillis()
        // lifecycleScope cancels the coroutine when the activity is destroyed; the finally block
        // still clears isRefreshing after cancellation or failure.
        lifecycleScope.launch {
            try {
                // The cached status, re-checked when stale or blocking, and the alert (mode 3).
                MultiModeSuspendLambda(this@SecureBaseActivity, 3).run()
            } finally {
                isRefreshing = false
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared here too, in case the coroutine has not yet reached its finally block.
        isRefreshing = false

        // unregisterNetworkCallback throws for a callback that was never registered; that failure
        // is ignored.
        try {
            networkCallback?.let {
                connectivityManager?.unregisterNetworkCallback(it)
            }
        } catch (e: Exception) {
        }

        dismissDialog()
    }
}
