/*
 * Turns a location request into a result for a LocationHelper host. Mode 0 asks the fused client
 * for a fresh high-accuracy fix. On the main thread, that task's success goes to a mode-1 handler
 * and its failure to a mode-1 LocationSettingsFailureListener. As a result, a null location and a
 * failed task both end in host.onLocationUnavailable().
 */
package com.teldatec.utils

import android.location.Location
import com.teldatec.ui.SecureBaseActivity
import androidx.core.content.ContextCompat
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskExecutors
import location.LocationHelper

/**
 * Mode 0 requests the last known location once location permission is granted; other modes
 * pass the received [Location] to the host's callback, or report it as unavailable when null.
 */
internal class LocationResultHandler(
    private val host: LocationHelper,
    private val mode: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val activity = host.activity as SecureBaseActivity
                // Both checks compare against 0, the PERMISSION_GRANTED value. Without the
                // permission the branch does nothing, so no host callback fires.
                val hasLocationPermission =
                    ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") == 0 &&
                        ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") == 0
                if (hasLocationPermission) {
                    val fusedLocationClient = host.fusedLocationClient
                    val request = CurrentLocationRequest.Builder().apply {
                        setPriority(Priority.PRIORITY_HIGH_ACCURACY)
                        // d = 2414: an obfuscated builder field with no known public setter
                    }.build()
                    // Passing null supplies no cancellation token for this request.
                    val task = fusedLocationClient.getCurrentLocation(request, null)
                    task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, OnSuccessListener { LocationResultHandler(host, 1).invoke(it) })
                    task.addOnFailureListener(TaskExecutors.MAIN_THREAD, LocationSettingsFailureListener(host, 1))
                }
            }

            else -> {
                // The current-location task can succeed with a null Location, so the cast is
                // nullable and null counts as unavailable.
                val loc = p1 as Location?
                if (loc != null) {
                    host.callback.invoke(loc)
                } else {
                    host.onLocationUnavailable()
                }
            }
        }
    }
}
