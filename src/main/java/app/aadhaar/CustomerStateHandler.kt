/*
 * Routes API results to an AadhaarFragment host along a path fixed by the integer kind given at
 * construction. Kind 0 unwraps a OneShot first, and kind 1 and any unlisted kind pass the
 * ApiResult straight to host.handleState. Kind 2 handles a customer-state request in place: it
 * shows progress while loading, shows an error on failure, and on success picks a captcha display,
 * next screen, rejection screen, technical-issue screen or a poll. It shares isRetryPending,
 * retryTask and handler with the host, so a new poll is posted only while isRetryPending is false.
 */
package app.aadhaar

import android.content.Intent
import android.widget.ImageView
import app.loan.repository.ApiResult
import app.loan.repository.ErrorResponse
import app.loan.repository.LoadingState
import app.loan.repository.SuccessResponse
import polling.PollRunnable
import com.teldatec.models.CustomerStateResponse
import com.teldatec.ui.ActivityLoanRejection
import com.teldatec.ui.ActivityTechnicalIssue
import com.teldatec.utils.AppMessenger
import com.teldatec.utils.OneShot
import com.teldatec.utils.ProgressDialogFragment

/**
 * Implementing Function1<Any?, Unit> lets an instance be passed wherever a one-argument callback
 * is expected, with kind selecting the branch below.
 */
class CustomerStateHandler(
    val host: AadhaarFragment,
    val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            // A null from take() skips handleState, while a non-null value that is not an
            // ApiResult makes the cast throw.
            0 -> ((value as OneShot).take() as ApiResult?)?.let(host::handleState)
            1 -> host.handleState(value as ApiResult)
            // Casting value to ApiResult throws ClassCastException for any other type, since this
            // branch has no fallback.
            2 -> when (val result = value as ApiResult) {
                is LoadingState -> AppMessenger.showProgressDialog(host.parentFragmentManager)
                is SuccessResponse -> {
                    // The cast assumes this callback only receives customer-state data, and
                    // anything else throws here.
                    val customerState = result.data as CustomerStateResponse
                    val state = customerState.response?.data?.state
                    // When the module or its name is missing, neither module-name branch below
                    // matches and only the retry cancellation runs.
                    val moduleName = customerState.response?.data?.module?.name.orEmpty()
                    // A status other than the two handled here, including null, leaves the success
                    // branch with no effect.
                    when (customerState.response?.data?.atrWorkflowModuleStatus) {
                        "ALLOWED" -> {
                            when (state) {
                                "WAITING_FOR_INPUT" -> {
                                    // The safe cast yields null when no fragment has this tag or
                                    // it has another type, so dismiss is then skipped.
                                    val dialog =
                                        host.parentFragmentManager.findFragmentByTag("ProgressDialogFragment") as? ProgressDialogFragment
                                    dialog?.dismiss()
                                    if (moduleName == "init-okyc") {
                                        try {
                                            val imageData =
                                                customerState.response?.data?.module?.data?.captcha?.image
                                            // Any exception from reading or decoding the Base64
                                            // captcha lands in the catch below, so a bad image
                                            // never stops the flow.
                                            val decodedBytes =
                                                android.util.Base64.decode(imageData, android.util.Base64.DEFAULT)
                                            // decodeByteArray returns null for bytes that are not
                                            // an image, which reaches setImageBitmap as null
                                            // instead of throwing.
                                            val profileBitmap =
                                                android.graphics.BitmapFactory.decodeByteArray(
                                                    decodedBytes,
                                                    0,
                                                    decodedBytes.size
                                                )
                                            host.binding.ivCaptchaCode.setImageBitmap(profileBitmap)
                                        } catch (e: Exception) {
                                            // Report an undecodable captcha image without interrupting the flow
                                            val businessLogicException = com.teldatec.utils.BusinessLogicException(
                                                host.getString(com.teldatec.R.string.captcha_decode_error),
                                                host.getString(com.teldatec.R.string.invalid_base64_operation),
                                                e
                                            )
                                            // The inner try discards failures from reading the
                                            // stored userId or reporting to Sentry, so reporting
                                            // cannot crash the handler.
                                            try {
                                                val prefs = storage.SecurePreferences(AppMessenger.appContext).getString("userId")
                                                io.sentry.Sentry.captureException(
                                                    businessLogicException,
                                                    com.teldatec.utils.CaughtExceptionEnricher(
                                                        prefs,
                                                        businessLogicException
                                                    )
                                                )
                                            } catch (_: Exception) { }
                                        }
                                    } else if (moduleName == "authenticate-okyc") {
                                        host.openNextScreen()
                                    }
                                    // Runs after either module branch, so waiting for input always
                                    // cancels the scheduled retry.
                                    host.cancelScheduledRetry()
                                }

                                "TERMINATED" -> {
                                    val dialog =
                                        host.parentFragmentManager.findFragmentByTag("ProgressDialogFragment") as? ProgressDialogFragment
                                    dialog?.dismiss()
                                    // The retry is cancelled before the rejection screen opens,
                                    // and finish removes this activity from the back stack.
                                    host.cancelScheduledRetry()
                                    val intent =
                                        Intent(host.requireActivity(), ActivityLoanRejection::class.java)
                                    host.startActivity(intent)
                                    host.requireActivity().finish()
                                }

                                "PROCESSING" -> {
                                    // This guard keeps a second poll from being queued while one
                                    // is still pending.
                                    if (host.isRetryPending.not()) {
                                        host.isRetryPending = true
                                        host.retryTask =
                                            PollRunnable(5, host)
                                        // The !! holds because retryTask was assigned on the line
                                        // above.
                                        host.handler.post(host.retryTask!!)
                                    }
                                }
                            }
                        }

                        "ATTR_SERVER_INTERRUPTED" -> {
                            host.startActivity(
                                Intent(
                                    host.requireContext(),
                                    ActivityTechnicalIssue::class.java
                                )
                            )
                            host.requireActivity().finish()
                        }
                    }
                }
                is ErrorResponse -> {
                    val dialog =
                        host.parentFragmentManager.findFragmentByTag("ProgressDialogFragment") as? ProgressDialogFragment
                    dialog?.dismiss()
                    // A null responseMessage falls back to a fixed text, so showError always gets
                    // a string.
                    host.showError(result.responseMessage ?: "Unknown Error")
                }
            }
            else -> host.handleState(value as ApiResult)
        }
    }
}
