package location

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.CancellationSignal
import androidx.core.content.ContextCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight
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
 * The screens' location helper (also named location.WelcomeBinding and helpers.LocationHelper by
 * its callers): checks the location settings (a failure opens their resolution, request code
 * 1001), then asks the fused client for one current location (LocationResultHandler mode 0), which
 * goes to [callback].
 */
class LocationHelper(
    val activity: Activity,
    val resultActivity: Activity,
    val callback: (Location) -> Unit
) {
    val fusedLocationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(activity)

    fun isLocationEnabled(): Boolean {
        val manager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return LocationManagerCompat.isLocationEnabled(manager)
    }

    fun startLocationUpdates() {
        if (GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(activity) != ConnectionResult.SUCCESS) {
            // No Google Play services on the device: one current fix from the platform's
            // location service.
            val manager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                LocationManagerCompat.getCurrentLocation(manager, LocationManager.NETWORK_PROVIDER, null as CancellationSignal?,
                    ContextCompat.getMainExecutor(activity)) { LocationResultHandler(this, 1).invoke(it) }
            }
            return
        }
        val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10000L).build()
        val settings = LocationSettingsRequest.Builder().addLocationRequest(request).build()
        LocationServices.getSettingsClient(activity).checkLocationSettings(settings)
            .addOnSuccessListener(TaskExecutors.MAIN_THREAD) { LocationResultHandler(this, 0).invoke(null) }
            .addOnFailureListener(TaskExecutors.MAIN_THREAD, LocationSettingsFailureListener(this, 0))
    }

    /** One current-location request per start, so there are no updates to remove. */
    fun stopLocationUpdates() {}

    fun start() = startLocationUpdates()

    fun stop() = stopLocationUpdates()

    /** No fix: the screen's own 30 s timeout ends the wait. */
    fun onLocationUnavailable() {}
}
