package com.teldatec.utils

import android.location.Location
import com.teldatec.ui.SecureBaseActivity
import location.WelcomeBinding

/**
 * Mode 0 requests the last known location once location permission is granted; other modes
 * pass the received [Location] to the host's callback, or report it as unavailable when null.
 */
internal class LocationResultHandler(
    private val host: WelcomeBinding,
    private val mode: Int,
) : Function1<Any?, Unit> {
    /**
     * p1 is ignored in mode 0. In other modes it must be a Location or null.
     */
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val activity = host.activity as SecureBaseActivity
                val hasLocationPermission =
                    t2.d_2.a(activity, "android.permission.ACCESS_COARSE_LOCATION") == 0 &&
                        t2.d_2.a(activity, "android.permission.ACCESS_COARSE_LOCATION") == 0
                // Without permission nothing is requested, so neither the callback nor
                // onLocationUnavailable is called.
                if (hasLocationPermission) {
                    val fusedLocationClient = host.fusedLocationClient
                    val request = j8.n_2.b().apply {
                        e = ai.digitap.faceclient.utils.h_2.v
                        d = 2414
                    }.a()
                    val task = fusedLocationClient.d(0, request)
                    // Success goes to a mode 1 handler, which delivers the location or reports it
                    // unavailable. Failure goes to a mode 1 listener, which reports it
                    // unavailable.
                    task.e(j9.i_2.a, androidx.camera.lifecycle.d_2(13, LocationResultHandler(host, 1)))
                    task.c(j9.i_2.a, LocationSettingsFailureListener(host, 1))
                }
            }

            else -> {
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
