/*
 * Routes each API result in the splash flow to one branch, picked once by the integer targetScreen
 * given at construction. Every branch first passes the result to the activity's handleApiError and
 * stops if that returns true. Branches chain requests through the activity's view model: an SSL
 * config result leads to getDynamicContent, and a dynamic content success leads to
 * updateAppMessage, each only while isErrorShown is false. Other outcomes are saved to
 * SecurePreferences or drive dialogs, update prompts and the login check, and the handler writes
 * the activity's stateTimeout and deviceId fields.
 */
package app.ui.callbacks

import android.os.Bundle
import android.widget.TextView
import androidx.core.content.edit
import com.google.gson.Gson
import com.teldatec.R
import com.teldatec.models.AppUpdate
import com.teldatec.models.CustomerStateResponse
import com.teldatec.models.DynamicContentResponse
import com.teldatec.models.SslConfigResponse
import com.teldatec.ui.SplashActivity
import com.teldatec.utils.CustomerStateRouter
import com.teldatec.utils.RetryDialogFragment
import io.sentry.android.sqlite.a_2
import storage.SecurePreferences
import app.loan.repository.ApiResult
import app.loan.repository.ErrorResponse
import app.loan.repository.LoadingState
import app.loan.repository.SuccessResponse
import actions.RetryClickAction

/**
 * Implements a plain function from ApiResult to Unit, so an instance can be passed wherever a
 * result callback is expected; it holds the activity reference for as long as the callback lives.
 */
class SplashResultHandler(
    private val activity: SplashActivity,
    private val targetScreen: Int
) : (ApiResult) -> Unit {

    override fun invoke(result: ApiResult) {
        // Value 0 stores a timeout and then routes, 1 and 2 only route, 3 handles the app update,
        // and 4 handles dynamic content; any other value, negatives included, falls to the SSL
        // config branch.
        when (targetScreen) {

            // ─────────────────────────────────────────────
            // CUSTOMER STATE CALLBACK
            // ─────────────────────────────────────────────
            0 -> {
                // When the activity reports the result as handled, nothing below runs, so neither
                // the timeout nor the routing is touched.
                if (activity.handleApiError(result)) return

                if (result is SuccessResponse) {
                    // Server-provided timeout, 3000 ms when missing
                    val response = (result.data as CustomerStateResponse).response
                    // A missing response, data or module falls back the same way as a missing
                    // timeout; loading and error results leave the earlier value, which is still
                    // passed to the router below.
                    activity.stateTimeout = response?.data?.module?.timeout ?: 3000L
                }
                // The raw result is forwarded whatever its kind, so loading, error and success all
                // reach the router once handleApiError lets them through.
                CustomerStateRouter.handleActivityResource(
                    result,
                    activity.authToken,
                    activity.loadingDialog,
                    activity,
                    a_2(activity, activity.viewModel, result, 26),
                    activity.stateTimeout
                )
            }

            // Routes the same way as case 0 but never updates stateTimeout, so it reuses whatever
            // value was set last.
            1, 2 -> {
                if (activity.handleApiError(result)) return

                CustomerStateRouter.handleActivityResource(
                    result,
                    activity.authToken,
                    activity.loadingDialog,
                    activity,
                    a_2(activity, activity.viewModel, result, 26),
                    activity.stateTimeout
                )
            }

            // ─────────────────────────────────────────────
            // APP UPDATE CALLBACK
            // ─────────────────────────────────────────────
            3 -> {
                if (activity.handleApiError(result)) return

                when (result) {
                    is LoadingState -> { /* no-op */ }

                    is ErrorResponse -> {
                        val code = result.responseCode
                        val rawMsg = result.responseMessage

                        // Any code other than 403 shows the server message under a generic title,
                        // and that message is empty when the server sent none; 403 shows the
                        // support text under the alert title with a different finish argument.
                        if (code != 403) {
                            showRetryDialog(
                                rawMsg.orEmpty(),
                                activity.resources.getString(R.string.oops_something_went_wrong),
                                SplashFinishAction(activity, 0)
                            )
                        } else {
                            showRetryDialog(
                                activity.resources.getString(R.string.app_support),
                                activity.resources.getString(R.string.alert),
                                SplashFinishAction(activity, 5)
                            )
                        }
                    }

                    is SuccessResponse -> {
                        val appMessage = result.data as AppUpdate
                        val android = appMessage

                        // Receives the download link, or an empty string when the link is null.
                        activity.deviceId = android.downloadNowRedirectionLink
                            .orEmpty()

                        // Comparing with true treats both false and null as not down, so a missing
                        // flag falls through to the version checks.
                        if (android.serverDown == true) {
                            val message = android.serverDownMessage
                                ?: activity.resources.getString(R.string.oops_something_went_wrong)

                            showRetryDialog(
                                message,
                                activity.resources.getString(R.string.server_down),
                                RetryClickAction(27)
                            )
                        }
                        else
                        {
                            val minVer = android.minimumForceUpdateAllowedAndroidAppVersion

                            // The force check runs first, and the soft check runs only when
                            // compareVersions is not negative here. A null minimum is passed on as
                            // the text "null". The result is a blocking dialog, a non-blocking
                            // dialog, or the login check.
                            if (SplashActivity.compareVersions(activity.appVersionName.toString(), minVer.toString()) < 0) {
                                // version too old → block app
                                activity.showUpdateDialog(true)
                            }
                            else
                            {
                                val softVer = android.minimumSoftUpdateAllowedAndroidAppVersion
                                if (SplashActivity.compareVersions(activity.appVersionName.toString(), softVer.toString()) < 0)
                                {
                                    activity.showUpdateDialog(false)
                                }
                                else
                                {
                                    activity.checkLoginState()
                                }
                            }
                        }
                    }
                }
            }


            // ─────────────────────────────────────────────
            // DYNAMIC CONTENT CALLBACK
            // ─────────────────────────────────────────────
            4 -> {
                if (activity.handleApiError(result)) return

                when (result) {
                    is LoadingState -> { /* no-op */ }

                    is ErrorResponse -> {
                        val code = result.responseCode
                        val rawMsg = result.responseMessage
                        // Message and title both switch on the same 403 test; every case uses
                        // showOtpErrorDialog with finish argument 4.
                        val msg = if (code == 403)
                            activity.getString(R.string.app_support)
                        else
                            rawMsg.orEmpty()
                        val title = if (code == 403)
                            activity.getString(R.string.alert)
                        else
                            activity.getString(R.string.oops_something_went_wrong)

                        activity.showOtpErrorDialog(msg, title, SplashFinishAction(activity, 4))
                    }

                    is SuccessResponse -> {
                        // Any exception from the cast, the serialization, the storage or the
                        // binding cast is swallowed, so a failure to save still continues to the
                        // app message step.
                        try {
                            val securePref = SecurePreferences(activity)
                            val newObj = result.data as DynamicContentResponse
                            // The whole response is stored as JSON under "dynamic_content",
                            // replacing the previous value; the label changes only when
                            // getContentText returns non-null.
                            val newJson = Gson().toJson(newObj)
                            securePref.getPreferences()
                                .edit { putString("dynamic_content", newJson) }

                            val appName = SecurePreferences(activity).getContentText("SPLASH_SCREEN", "NBFC_NAME")
                            if (appName != null) {
                                (activity.binding.v as TextView).text = appName
                            }
                        } catch (e: Exception) {
                            // Non-fatal; continue
                        }

                        // Proceed to the app message
                        if (!activity.isErrorShown) {
                            // Skipped while an error dialog is showing, which ends the chain at
                            // this step.
                            activity.viewModel.updateAppMessage()
                        }
                    }
                }
            }

            // ─────────────────────────────────────────────
            // SSL CONFIG CALLBACK
            // ─────────────────────────────────────────────
            else -> {
                if (activity.handleApiError(result)) return

                when (result) {
                    is LoadingState -> { /* no-op */ }

                    is ErrorResponse -> {
                        // A 403 shows the access denied dialog, but execution continues; other
                        // error codes get no dialog here.
                        if (result.responseCode == 403) {
                            activity.showAccessDeniedDialog()
                        }
                        // Even on SSL error, proceed to dynamic content
                        if (!activity.isErrorShown) {
                            // After an SSL error, only the isErrorShown flag can stop the dynamic
                            // content request.
                            activity.viewModel.getDynamicContent()
                        }
                    }

                    is SuccessResponse -> {
                        val sslData = result.data as SslConfigResponse
                        val certData = sslData.configData

                        // Pins are saved only when the response reports success, carries config
                        // data and both pins are non-blank; otherwise earlier pins stay unchanged.
                        if (sslData.success && certData != null) {
                            val securePrefs = SecurePreferences(activity)

                            val stored = mapOf(
                                "sslLeafSha256Hash" to certData.sslPinLeaf,
                                "sslIntermediateSha256Hash" to certData.sslPinIntermediate
                            )

                            // Adds the "sha256/" prefix when it is absent, so "abc" becomes
                            // "sha256/abc" and "sha256/abc" stays as it is; null would become bare
                            // "sha256/", but the blank check stops that from being stored.
                            fun String?.normalizeSha256Pin(): String =
                                this.orEmpty().let {
                                    if (it.startsWith("sha256/")) it else "sha256/$it"
                                }

                            // The map lookups give the same values as reading certData directly,
                            // and a null pin becomes "".
                            val leaf = stored["sslLeafSha256Hash"]?.toString().orEmpty()
                            val intermediate = stored["sslIntermediateSha256Hash"]?.toString().orEmpty()

                            // save to secure pref only if both are non-blank
                            if (leaf.isNotBlank() && intermediate.isNotBlank()) {
                                securePrefs.putString(
                                    "ssl_leaf_sha256_hash",
                                    leaf.normalizeSha256Pin()
                                )
                                securePrefs.putString(
                                    "ssl_intermediate_sha256_hash",
                                    intermediate.normalizeSha256Pin()
                                )
                            }
                        }
                        // Always proceed after the SSL callback
                        if (!activity.isErrorShown) {
                            activity.viewModel.getDynamicContent()
                        }
                    }
                }
            }
        }


    }

    /**
     * Arguments are fixed at attemptsLeft 4 and currentAttempt 1 for every caller; onRetry is set
     * before show, and the dialog always uses the tag "OtpErrorDialog".
     */
    private fun showRetryDialog(message: String, messageTitle: String, onRetryClick: () -> Any?) {
        val dialog = RetryDialogFragment()
        val bundle = Bundle()
        bundle.putInt("attemptsLeft", 4)
        bundle.putString("message", message)
        bundle.putString("messageTitle", messageTitle)
        bundle.putInt("currentAttempt", 1)
        dialog.arguments = bundle
        dialog.onRetry = onRetryClick
        dialog.show(activity.supportFragmentManager, "OtpErrorDialog")
    }
}
