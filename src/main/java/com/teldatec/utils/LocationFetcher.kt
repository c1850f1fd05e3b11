/*
 * Asks the fused location client once for a high-accuracy current location while the loading
 * dialog is up, and passes the location to onLocation only if one arrives. A main-thread timer
 * races the request, and whichever ends first hides the dialog.
 */
package com.teldatec.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.location.Location
import android.os.Handler
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import io.sentry.internal.debugmeta.TaggedWrapper

/** One current-location request with the loading dialog up, given up after [timeoutMs]. */
object LocationFetcher {
    @SuppressLint("MissingPermission")
    fun fetchWithTimeout(
        client: FusedLocationProviderClient,
        authToken: String?,
        loadingDialog: TaggedWrapper,
        activity: Activity,
        onLocation: (Location) -> Unit,
        timeoutMs: Long
    ) {
        val cancellation = CancellationTokenSource()
        val handler = Handler(Looper.getMainLooper())
        // If the timer fires first, it cancels the token, which ends the request. The completion
        // listener then sees no successful result, and onLocation is not called.
        val timeout = Runnable {
            cancellation.cancel()
            loadingDialog.hideDialog()
        }
        loadingDialog.showDialog()
        handler.postDelayed(timeout, timeoutMs)
        client.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, cancellation.token)
            .addOnCompleteListener(activity) { task ->
                handler.removeCallbacks(timeout)
                loadingDialog.hideDialog()
                val location = if (task.isSuccessful) task.result else null
                if (location != null) onLocation(location)
            }
    }
}
