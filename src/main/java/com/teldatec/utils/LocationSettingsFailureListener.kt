package com.teldatec.utils

import android.app.ActivityOptions
import android.content.IntentSender
import android.os.Build
import android.widget.Toast
import com.teldatec.ui.SecureBaseActivity
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.OnFailureListener
import location.LocationHelper

/**
 * Mode 0 tries to open a location-settings resolution. Any other mode only reports the location as
 * unavailable.
 */
internal class LocationSettingsFailureListener(
    private val host: LocationHelper,
    private val mode: Int,
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        when (mode) {
            0 -> {
                val activity = host.activity as SecureBaseActivity
                // Only an e of type i8.j_2 is cast to i8.d_2 and read for a resolution. Any other
                // failure only shows a toast.
                if (e is ResolvableApiException) {
                    try {
                        val apiException = e as ApiException
                        val status = apiException.status
                        val activity2 = host.resultActivity as SecureBaseActivity
                        // Let the user resolve the location settings through the status' resolution intent.
                        status.resolution?.let { pendingIntent ->
                            val options = if (Build.VERSION.SDK_INT < 34) {
                                // Below API 34 no options bundle is passed.
                                null
                            } else {
                                ActivityOptions.makeBasic().setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED).toBundle()
                            }
                            Preconditions.checkNotNull(pendingIntent)
                            // Request code 1001 identifies this result when it returns to the
                            // activity. Without a pending intent nothing starts and no toast is
                            // shown.
                            activity2.startIntentSenderForResult(
                                pendingIntent.intentSender,
                                1001,
                                null,
                                0,
                                0,
                                0,
                                options,
                            )
                        }
                    } catch (ignored: IntentSender.SendIntentException) {
                        // Thrown when the pending intent can no longer be sent.
                        Toast.makeText(activity, "Cannot open GPS settings", 0).show()
                    }
                } else {
                    Toast.makeText(activity, "Location settings are not satisfied", 0).show()
                }
            }

            else -> host.onLocationUnavailable()
        }
    }
}
