package location

import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.TaskExecutors
import com.teldatec.utils.LocationResultHandler
import com.teldatec.utils.LocationSettingsFailureListener

/**
 * One-shot location for the permission and welcome screens (the code also names it
 * helpers.LocationHelper and location.WelcomeBinding). Start checks the location settings: when
 * they are off, LocationSettingsFailureListener kind 0 asks to turn them on (request 1001); when on,
 * LocationResultHandler kind 0 reads the current location and hands it to [callback].
 */
class LocationHelper(
    @JvmField val activity: Activity,
    @JvmField val resultActivity: Activity,
    @JvmField val callback: (Location) -> Unit,
) {
    @JvmField val fusedLocationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(activity)

    fun isLocationEnabled(): Boolean {
        val manager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return LocationManagerCompat.isLocationEnabled(manager)
    }

    fun startLocationUpdates() {
        val request = LocationSettingsRequest.Builder()
            .addLocationRequest(LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 5_000).build())
            .build()
        LocationServices.getSettingsClient(activity).checkLocationSettings(request)
            .addOnSuccessListener(TaskExecutors.MAIN_THREAD) { LocationResultHandler(this, 0).invoke(null) }
            .addOnFailureListener(TaskExecutors.MAIN_THREAD, LocationSettingsFailureListener(this, 0))
    }

    fun start() = startLocationUpdates()

    /** A one-shot request has no updates to remove; a late result still reaches [callback]. */
    fun stopLocationUpdates() {}

    fun stop() = stopLocationUpdates()

    /** No location came back: the screens' own location timeouts take over. */
    fun onLocationUnavailable() {}
}
