package io.sentry.android.core.internal.util

import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper
import app.ui.callbacks.SecureBaseRunnable
import com.teldatec.ui.SecureBaseActivity

/**
 * SecureBaseActivity's network callback (kind 3): a lost network shows the no-internet dialog,
 * an available one calls onNetworkRestored, both on the main thread.
 */
class a_2(val kind: Int, val activity: SecureBaseActivity) : ConnectivityManager.NetworkCallback() {
    private val main = Handler(Looper.getMainLooper())

    override fun onLost(network: Network) {
        main.post(SecureBaseRunnable(activity, 0))
    }

    override fun onAvailable(network: Network) {
        main.post(SecureBaseRunnable(activity, 1))
    }
}
