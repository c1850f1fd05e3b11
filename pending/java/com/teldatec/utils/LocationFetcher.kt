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

/**
 * One location fix for the welcome screen: the loading dialog shows while the fused client looks,
 * and [timeoutMs] later the request is cancelled and the dialog hidden if no fix came.
 */
object LocationFetcher {
    @SuppressLint("MissingPermission")
    fun fetchWithTimeout(
        client: FusedLocationProviderClient,
        token: String?,
        loadingDialog: TaggedWrapper,
        activity: Activity,
        onLocation: (Location) -> Unit,
        timeoutMs: Long,
    ) {
        val cancellation = CancellationTokenSource()
        val handler = Handler(Looper.getMainLooper())
        val timeout = Runnable {
            cancellation.cancel()
            loadingDialog.hideDialog()
        }
        loadingDialog.showDialog()
        handler.postDelayed(timeout, timeoutMs)
        client.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, cancellation.token)
            .addOnSuccessListener(activity) { location ->
                handler.removeCallbacks(timeout)
                loadingDialog.hideDialog()
                if (location != null) onLocation(location)
            }
            .addOnFailureListener(activity) {
                handler.removeCallbacks(timeout)
                loadingDialog.hideDialog()
            }
    }
}
