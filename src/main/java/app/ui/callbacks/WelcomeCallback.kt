/*
 * Reacts to events on the welcome screen, chosen by kind. Kind 0 and any value outside 1 to 4 take
 * an API result, store the server's location timeout on success and then start
 * fetchLocationWithTimeout. Kinds 3 and 4 start that fetch without touching the timeout. Kind 1
 * closes the task's activities. Kind 2 takes a Location, records its coordinates and submits them
 * at most once, guarded by locationPending.
 */
package app.ui.callbacks

import android.location.Location
import android.widget.Toast
import app.loan.repository.ApiResult
import app.loan.repository.SuccessResponse
import com.teldatec.R
import com.teldatec.models.CustomerStateResponse
import com.teldatec.ui.ActivityWelcome
import com.teldatec.utils.AppMessenger

class WelcomeCallback(val welcome: ActivityWelcome, val kind: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        // Fallback timeout in milliseconds when the success response has no module timeout; for
        // example, a null module gives 3000.
        val defaultTimeout = 3000L
        when (kind) {
            0 -> {
                val result = p1 as ApiResult
                // A result that is not a success leaves locationTimeoutMs as it was but still
                // starts the location fetch.
                if (result is SuccessResponse) {
                    // server-provided timeout, else the default
                    welcome.locationTimeoutMs =
                        (result.data as CustomerStateResponse).response?.data?.module?.timeout
                            ?: defaultTimeout
                }
                welcome.fetchLocationWithTimeout(
                    result,
                    welcome.authToken,
                    welcome.loadingDialog,
                    welcome.viewModel
                )
            }

            1 -> {
                // finishAffinity closes this activity and every activity below it in the same
                // task.
                welcome.finishAffinity()
            }

            2 -> {
                val location = p1 as Location
                // The coordinates are overwritten on every fix, even after the submission has
                // happened.
                welcome.latitude = location.latitude
                welcome.longitude = location.longitude

                if (!welcome.locationPending) {
                    // The flag is set before updates stop, so any fix that arrives later only
                    // refreshes the coordinates.
                    welcome.locationPending = true

                    welcome.stopLocationUpdates()
                    // CALL API ONLY ONCE
                    if (!welcome.authToken.isNullOrEmpty()) {
                        welcome.submitCustomerLocation()
                    } else {
                        // With no token the flag stays set, so no later fix retries the
                        // submission; the code only reports the message and shows a toast.
                        AppMessenger.reportMessage(
                            welcome.getString(R.string.xcc_auth_missing),
                            welcome.getString(R.string.permission_xcc_auth_context)
                        )
                        Toast.makeText(
                            welcome,
                            "Authentication token is missing!",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            3 -> {
                // Kinds 3 and 4 act the same way: the result goes straight to the fetch with
                // whatever timeout is currently stored.
                welcome.fetchLocationWithTimeout(
                    p1 as ApiResult, welcome.authToken, welcome.loadingDialog, welcome.viewModel
                )
            }
            4 -> {
                welcome.fetchLocationWithTimeout(
                    p1 as ApiResult, welcome.authToken, welcome.loadingDialog, welcome.viewModel
                )
            }
            else -> {
                // Same steps as kind 0.
                val result = p1 as ApiResult
                if (result is SuccessResponse) {
                    welcome.locationTimeoutMs =
                        (result.data as CustomerStateResponse).response?.data?.module?.timeout
                            ?: defaultTimeout
                }
                welcome.fetchLocationWithTimeout(
                    result,
                    welcome.authToken,
                    welcome.loadingDialog,
                    welcome.viewModel
                )
            }
        }
        return Unit
    }
}
