/*
 * Dispatches the permission screen's callbacks by `$id`: state results from CustomerStateRouter
 * requests, a back press, location fixes, and a URL to open. Ids 0 and 1 update timeoutMillis from
 * a successful CustomerStateResponse before routing. Id 2 routes with whatever timeoutMillis
 * already holds. A location fix stores coordinates on the activity. On the first fix only, it also
 * stops the wait and either sends the location or reports a missing auth token.
 */
package app.ui.callbacks

import android.content.Intent
import android.location.Location
import android.net.Uri
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import com.teldatec.R
import com.teldatec.models.CustomerStateResponse
import com.teldatec.ui.PermissionActivity
import com.teldatec.utils.AppMessenger
import com.teldatec.utils.CustomerStateRouter
import io.sentry.android.sqlite.a_2
import app.loan.repository.ApiResult
import app.loan.repository.SuccessResponse

class PermissionResultHandler(val activity: PermissionActivity, val `$id`: Int) : Function1<Any?, Unit> {
    public override operator fun invoke(p1: Any?): Unit {
        when (`$id`) {
            0, 1 -> {
                val it: ApiResult = p1 as ApiResult
                val index0: Int = PermissionActivity.INDEX_0
                // A success without module.timeout sets timeoutMillis back to 3000 ms, and
                // non-success results leave it unchanged.
                var responseTimeout: Long = 3000L
                // A successful state response may carry the module timeout
                if (it is SuccessResponse) {
                    val timeout: Long? = (it.data as CustomerStateResponse).response?.data?.module?.timeout
                    if (timeout != null) {
                        responseTimeout = timeout
                    }
                    activity.timeoutMillis = responseTimeout
                }
                CustomerStateRouter.handleActivityResource(
                    it,
                    activity.authToken,
                    activity.loadingDialog,
                    activity,
                    a_2(activity.viewModel, activity, it, 25),
                    activity.timeoutMillis
                )
            }

            2 -> {
                val it: ApiResult = p1 as ApiResult
                val index0: Int = PermissionActivity.INDEX_0
                CustomerStateRouter.handleActivityResource(
                    it,
                    activity.authToken,
                    activity.loadingDialog,
                    activity,
                    a_2(activity.viewModel, activity, it, 25),
                    activity.timeoutMillis
                )
            }

            3 -> {
                val `$this$addCallback`: OnBackPressedCallback = p1 as OnBackPressedCallback
                val index0: Int = PermissionActivity.INDEX_0
                // finishAffinity closes this activity and the ones below it in the task.
                activity.finishAffinity()
            }

            4 -> {
                val it: Location = p1 as Location
                val index0: Int = PermissionActivity.INDEX_0
                // Coordinates are overwritten on every fix, even after the first fix has been
                // handled.
                activity.latitude = it.getLatitude()
                activity.longitude = it.getLongitude()
                if (!activity.locationUpdated) {
                    // The flag is set before the token check, so a fix that arrives without a
                    // token is not retried on later fixes. It only reports the message and shows
                    // the toast once.
                    activity.locationUpdated = true
                    activity.stopLocationWait()
                    if (activity.authToken.isNullOrEmpty()) {
                        AppMessenger.reportMessage(
                            activity.getString(R.string.xcc_auth_missing),
                            activity.getString(R.string.permission_xcc_auth_context)
                        )
                        Toast.makeText(activity, "Authentication token is missing!", 0).show()
                    } else {
                        activity.sendLocationUpdate()
                    }
                }
            }

            else -> {
                val it: String? = p1 as String?
                val index0: Int = PermissionActivity.INDEX_0
                // A null URL does nothing. Otherwise the URL opens through an ACTION_VIEW intent,
                // and the view model's URL is reset after the launch.
                if (it != null) {
                    activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse(it)))
                    activity.viewModel.resetUrl()
                }
            }
        }
    }
}
