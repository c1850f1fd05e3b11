package com.teldatec.utils

import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest

/**
 * One-shot fused-location callback: app/dispatch/TaggedDelegate.kt (accept) hands the last location
 * of a result to [tracker].onLocation, or asks for updates again when the result has none.
 */
class LocationUpdateCallback(val tracker: Tracker) : LocationCallback() {

    class Tracker(
        val fusedLocationClient: FusedLocationProviderClient,
        val locationRequest: LocationRequest,
        val onLocation: (Location) -> Unit
    )
}
