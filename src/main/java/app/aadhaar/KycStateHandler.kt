/*
 * KycStateHandler turns one customer-state API result into UI actions on the Aadhaar OTP fragment:
 * it shows or dismisses the progress dialog, starts or stops the fragment's polling, leaves for
 * the rejection or technical-issue screen, opens the captcha step, swaps in the verification
 * fragment, or offers a retry dialog. The variant given at construction fixes how the argument is
 * unwrapped and which states get a reaction. All three branches share the progress dialog found
 * under the tag "ProgressDialogFragment" and the fragment's polling.
 */
package app.aadhaar

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import app.loan.repository.ApiResult
import app.loan.repository.ErrorResponse
import app.loan.repository.LoadingState
import app.loan.repository.SuccessResponse
import com.google.gson.Gson
import com.teldatec.R
import com.teldatec.models.CustomerStateResponse
import com.teldatec.ui.ActivityLoanRejection
import com.teldatec.ui.ActivityTechnicalIssue
import com.teldatec.utils.AppMessenger
import com.teldatec.utils.OneShot
import com.teldatec.utils.ProgressDialogFragment
import com.teldatec.utils.RetryDialogFragment
import com.google.android.material.snackbar.Snackbar

/**
 * Handles customer state results for the Aadhaar OTP screen.
 * Variants 0 and 1 receive an [ApiResult] directly, any other variant receives it wrapped in a [OneShot].
 */
class KycStateHandler(private val fragment: AadhaarOtpFragment, private val variant: Int) : (Any?) -> Unit {

    /**
     * Variants 0 and 1 cast the argument straight to ApiResult, and every other variant casts it
     * to OneShot, so a caller passing the wrong kind gets a ClassCastException. Nothing is
     * returned; every effect happens on the fragment or its activity.
     */
    override fun invoke(result: Any?) {
        // Only 0 and 1 are matched explicitly; every other Int, negative ones included, takes the
        // OneShot branch at the end.
        when (variant) {
            0 -> {
                // apply makes the fragment the receiver, so parentFragmentManager, binding,
                // startPolling and stopPolling resolve against it, and `this` inside means the
                // fragment, not the handler.
                fragment.apply {
                    // Used as a statement, so an ApiResult subtype not listed here produces no
                    // reaction.
                    when (val stateResponse = result as ApiResult) {
                        is LoadingState -> {
                            // Show progress dialog while loading
                            AppMessenger.showProgressDialog(parentFragmentManager)
                        }
                        is SuccessResponse -> {

                            // The payload is assumed to be a CustomerStateResponse; a success
                            // carrying any other type throws here.
                            val stateData = stateResponse.data as CustomerStateResponse
                            val state = stateData.response?.data?.state
                            // A missing module gives an empty step name, which no step branch
                            // below matches, so it falls to the "Unhandled Step" snackbar.
                            val stepName = stateData.response?.data?.module?.name ?: ""
                            val atrWorkflowModuleStatus = stateData.response?.data?.atrWorkflowModuleStatus
                            // The state is acted on only when this status is exactly "ALLOWED".
                            // Any other value, including null, other than
                            // "ATTR_SERVER_INTERRUPTED" does nothing, and a progress dialog shown
                            // earlier stays open.
                            if (atrWorkflowModuleStatus == "ALLOWED") {
                                // state may be null; a null state matches no branch of the when
                                // below, so nothing happens.
                                state.let {
                                    when (it) {
                                        "TERMINATED" -> {
                                            // In this variant polling is stopped before the dialog
                                            // is dismissed and the screen is left.
                                            stopPolling()
                                            // Hide progress dialog
                                            (parentFragmentManager.findFragmentByTag(
                                                "ProgressDialogFragment") as? ProgressDialogFragment)?.dismiss()
                                            startActivity(Intent(requireActivity(), ActivityLoanRejection::class.java))
                                            // finish() removes the host activity, so Back from the
                                            // rejection screen does not return to this flow.
                                            requireActivity().finish()

                                        }
                                        "WAITING_FOR_INPUT" -> {
                                            // Hide progress dialog
                                            (parentFragmentManager.findFragmentByTag(
                                                "ProgressDialogFragment") as? ProgressDialogFragment)?.dismiss()
                                            // The dialog is dismissed and polling stopped before
                                            // the step dispatch, so every step branch starts from
                                            // a quiet screen, including "authenticate-okyc", which
                                            // does nothing further.
                                            stopPolling()
                                            when (stepName) {
                                                "authenticate-okyc" -> {
                                                }
                                                "init-okyc" -> {
                                                    // The captcha image is passed on as is and can be
                                                    // null if any part of the chain is missing.
                                                    val captchaBase64 = stateData.response?.data?.module?.data?.captcha?.image

                                                    openLoanSteps(captchaBase64)

                                                }
                                                "aadhaar-details-display" -> {

                                                    val gson = Gson()
                                                    val moduleSpecificState = stateData.response?.data?.module?.data
                                                    // Gson serializes a null module to the text "null",
                                                    // so the receiving fragment always gets a string
                                                    // under "kyc_data".
                                                    val kycDataJson = gson.toJson(moduleSpecificState) // Convert object to Json

                                                    // Pass data to the fragment
                                                    val fragment = AadhaarVerificationFragment().apply {
                                                        // This local `fragment` shadows the constructor
                                                        // property for the rest of this block; the
                                                        // transaction below then uses the new screen.
                                                        // Because it is added to the back stack, Back
                                                        // returns to the OTP screen.
                                                        arguments = Bundle().apply {
                                                            putString("kyc_data", kycDataJson)  // Pass the serialized object
                                                        }
                                                    }

                                                    // Replace the current fragment
                                                    parentFragmentManager.beginTransaction()
                                                        .replace(
                                                            R.id.fragmentContainer,
                                                            fragment
                                                        )
                                                        .addToBackStack(null)
                                                        .commit()

                                                }
                                                else -> {
                                                    // Shows the unrecognised step name, for example
                                                    // "Unhandled Step: " followed by nothing when the
                                                    // module is missing.
                                                    Snackbar.make(binding!!.root, "Unhandled Step: $stepName", Snackbar.LENGTH_SHORT).show()
                                                }
                                            }
                                        }
                                        "PROCESSING" -> {
                                            // No dismiss happens here, so a progress dialog
                                            // already on screen stays visible while polling runs.
                                            startPolling()
                                        }
                                        "WAITING_FOR_ERROR_RECOVERY" -> {
                                            // Hide progress dialog
                                            (parentFragmentManager.findFragmentByTag(
                                                "ProgressDialogFragment") as? ProgressDialogFragment)?.dismiss()
                                            stopPolling()
                                            // The retry dialog appears only when the module error
                                            // carries a message; without one the dialog has been
                                            // dismissed and polling stopped, and nothing else is
                                            // shown.
                                            stateData.response?.data?.module?.error?.message?.let { message ->
                                                // Offer a retry of the current step
                                                val activity = requireActivity()
                                                val titleText = resources.getString(R.string.oops_something_went_wrong)
                                                // The listener gets the fragment, the current step
                                                // name and the flag 1; the OneShot branch passes 0
                                                // instead.
                                                val retryListener = RetryClickListener(this, stepName, 1)
                                                val newFragment = RetryDialogFragment()
                                                val bundle = Bundle().apply {
                                                    // The attempt counts are fixed literals, so each
                                                    // error-recovery result opens a dialog with the same
                                                    // attemptsLeft 4 and currentAttempt 1, whatever
                                                    // happened before.
                                                    putInt("attemptsLeft", 4)
                                                    putString("message", message)
                                                }
                                                bundle.putString("messageTitle", titleText)
                                                bundle.putInt("currentAttempt", 1)
                                                newFragment.arguments = bundle
                                                // The retry callback is set as a property rather
                                                // than placed in the bundle.
                                                newFragment.onRetry = retryListener
                                                // The dialog goes on the activity's
                                                // supportFragmentManager under the tag
                                                // "OtpErrorDialog", not on the fragment's parent
                                                // manager.
                                                newFragment.show(activity.supportFragmentManager, "OtpErrorDialog")
                                            }
                                        }

                                    }
                                }
                            } else if (atrWorkflowModuleStatus == "ATTR_SERVER_INTERRUPTED") {
                                // Unlike TERMINATED, this path calls neither stopPolling nor
                                // dismiss before finishing the activity.
                                startActivity(Intent(requireContext(), ActivityTechnicalIssue::class.java))
                                requireActivity().finish()
                            }


                        }
                        is ErrorResponse -> {
                            // Hide progress dialog
                            (parentFragmentManager.findFragmentByTag(
                                "ProgressDialogFragment") as? ProgressDialogFragment)?.dismiss()

                            // The server message is shown when present and "Unknown Error"
                            // otherwise; polling is left as it was.
                            Snackbar.make(binding!!.root, stateResponse.responseMessage ?: "Unknown Error", Snackbar.LENGTH_SHORT).show()
                        }
                    }
                }
            }
            // Same flow as variant 0, except that "WAITING_FOR_ERROR_RECOVERY" has no branch and
            // unknown step names get no snackbar, so both produce no reaction here.
            1 -> {
                fragment.apply {
                    when (val stateResponse = result as ApiResult) {
                        is LoadingState -> {
                            // Show progress dialog while loading
                            AppMessenger.showProgressDialog(parentFragmentManager)
                        }
                        is SuccessResponse -> {

                            val stateData = stateResponse.data as CustomerStateResponse
                            val state = stateData.response?.data?.state
                            val stepName = stateData.response?.data?.module?.name ?: ""

                            val atrWorkflowModuleStatus = stateData.response?.data?.atrWorkflowModuleStatus
                            if (atrWorkflowModuleStatus == "ALLOWED") {
                                // A null state or a state not listed, such as
                                // "WAITING_FOR_ERROR_RECOVERY", matches nothing and leaves the
                                // screen unchanged.
                                state.let {
                                    when (it) {
                                        "TERMINATED" -> {
                                            // Hide progress dialog
                                            (parentFragmentManager.findFragmentByTag(
                                                "ProgressDialogFragment") as? ProgressDialogFragment)?.dismiss()
                                            // Here the dialog is dismissed before polling is
                                            // stopped; both still happen before the rejection
                                            // screen starts.
                                            stopPolling()
                                            startActivity(Intent(requireActivity(), ActivityLoanRejection::class.java))
                                            requireActivity().finish()

                                        }
                                        "WAITING_FOR_INPUT" -> {

                                            // Hide progress dialog
                                            (parentFragmentManager.findFragmentByTag(
                                                "ProgressDialogFragment") as? ProgressDialogFragment)?.dismiss()
                                            stopPolling()
                                            // With no else branch, an empty or unknown step name
                                            // ends after the dismiss and stopPolling above.
                                            when (stepName) {

                                                "authenticate-okyc" -> {
                                                }
                                                "init-okyc" -> {
                                                    val captchaBase64 = stateData.response?.data?.module?.data?.captcha?.image

                                                    openLoanSteps(captchaBase64)

                                                }
                                                "aadhaar-details-display" -> {

                                                    // Same serialization as in variant 0: the module
                                                    // data becomes the "kyc_data" JSON string for
                                                    // AadhaarVerificationFragment.
                                                    val gson = Gson()
                                                    val moduleSpecificState = stateData.response?.data?.module?.data
                                                    val kycDataJson = gson.toJson(moduleSpecificState) // Convert object to Json

                                                    // Pass data to the fragment
                                                    val fragment = AadhaarVerificationFragment().apply {
                                                        arguments = Bundle().apply {
                                                            putString("kyc_data", kycDataJson)  // Pass the serialized object
                                                        }
                                                    }

                                                    // Replace the current fragment
                                                    parentFragmentManager.beginTransaction()
                                                        .replace(
                                                            R.id.fragmentContainer,
                                                            fragment
                                                        )
                                                        .addToBackStack(null)
                                                        .commit()

                                                }

                                            }



                                        }
                                        "PROCESSING" -> {
                                            // As in variant 0, any progress dialog already open
                                            // stays up while polling runs.
                                            startPolling()
                                        }

                                    }
                                }
                            } else if (atrWorkflowModuleStatus == "ATTR_SERVER_INTERRUPTED") {
                                // The activity is finished without stopping polling or dismissing
                                // the dialog first.
                                startActivity(Intent(requireContext(), ActivityTechnicalIssue::class.java))
                                requireActivity().finish()
                            }


                        }
                        is ErrorResponse -> {
                            // Hide progress dialog
                            (parentFragmentManager.findFragmentByTag(
                                "ProgressDialogFragment") as? ProgressDialogFragment)?.dismiss()

                            // Errors end in a short snackbar with the server message or "Unknown
                            // Error".
                            Snackbar.make(binding!!.root, stateResponse.responseMessage ?: "Unknown Error", Snackbar.LENGTH_SHORT).show()

                        }
                    }
                }
            }
            else -> {
                fragment.apply {
                    // The OneShot is unwrapped with take(), and its value is cast to a nullable
                    // ApiResult so that a null from take() reaches the when below instead of
                    // failing the cast.
                    val stateResponse = (result as OneShot).take() as ApiResult?
                    when (stateResponse) {
                        // A null value and LoadingState are both ignored, so this variant never
                        // shows the progress dialog itself.
                        null, is LoadingState -> {
                        }
                        is SuccessResponse -> {
                            val stateData = stateResponse.data as CustomerStateResponse
                            val state = stateData.response?.data?.state
                            val stepName = stateData.response?.data?.module?.name ?: ""
                            // There is no atrWorkflowModuleStatus check in this variant: the state
                            // is acted on whatever that status is, and a null state is skipped by
                            // the safe call.
                            state?.let {
                                when (it) {
                                    "TERMINATED" -> {
                                        stopPolling()

                                        // Hide progress dialog
                                        (parentFragmentManager.findFragmentByTag(
                                            "ProgressDialogFragment") as? ProgressDialogFragment)?.dismiss()
                                        // The rejection screen starts only after polling has
                                        // stopped and the dialog is gone, and then the host
                                        // activity is finished.
                                        startActivity(
                                            Intent(requireActivity(), ActivityLoanRejection::class.java))
                                        requireActivity().finish()
                                    }

                                    "WAITING_FOR_INPUT" -> {
                                        (parentFragmentManager.findFragmentByTag(
                                            "ProgressDialogFragment") as? ProgressDialogFragment)?.dismiss()
                                        // Polling is stopped in this branch, as in variants 0 and 1.
                                        stopPolling()
                                        // No else branch here either, so an empty or unknown step
                                        // name ends after the dismiss and stopPolling above.
                                        when (stepName) {
                                            "authenticate-okyc" -> {
                                            }

                                            "init-okyc" -> {
                                                val captchaBase64 =
                                                    stateData.response?.data?.module?.data?.captcha?.image
                                                // As in the other variants, a null captcha image is
                                                // passed through unchanged.
                                                openLoanSteps(captchaBase64)
                                            }

                                            "aadhaar-details-display" -> {
                                                val gson = Gson()
                                                val moduleSpecificState =
                                                    stateData.response?.data?.module?.data
                                                // Gson yields the text "null" when the module data
                                                // is missing, so the argument is never absent.
                                                val kycDataJson =
                                                    gson.toJson(moduleSpecificState) // Convert object to Json

                                                // Pass data to the fragment
                                                val fragment = AadhaarVerificationFragment().apply {
                                                    // The bundle key "kyc_data" is the same one used in
                                                    // variants 0 and 1; the new fragment replaces this
                                                    // one and is added to the back stack.
                                                    arguments = Bundle().apply {
                                                        putString(
                                                            "kyc_data",
                                                            kycDataJson
                                                        ) // Pass the serialized object
                                                    }
                                                }

                                                // Replace the current fragment
                                                parentFragmentManager.beginTransaction()
                                                    .replace(
                                                        R.id.fragmentContainer,
                                                        fragment
                                                    )
                                                    .addToBackStack(null)
                                                    .commit()

                                            }
                                        }
                                    }

                                    "PROCESSING" -> {
                                        // Only PROCESSING restarts polling, and no dialog is shown
                                        // or dismissed here.
                                        startPolling()
                                    }

                                    "WAITING_FOR_ERROR_RECOVERY" -> {
                                        // In this variant polling is stopped before the dialog is
                                        // dismissed, the reverse of the order used in variant 0.
                                        stopPolling()
                                        (parentFragmentManager.findFragmentByTag(
                                            "ProgressDialogFragment") as? ProgressDialogFragment)?.dismiss()
                                        // Without an error message nothing else is shown once
                                        // polling has stopped.
                                        stateData.response?.data?.module?.error?.message?.let { message ->
                                            // Offer a retry of the current step
                                            val activity = requireActivity()
                                            val titleText = resources.getString(R.string.oops_something_went_wrong)
                                            // Same retry setup as variant 0, except for the flag 0
                                            // passed to the listener.
                                            val retryListener = RetryClickListener(this, stepName, 0)
                                            val newFragment = RetryDialogFragment()
                                            val bundle = Bundle().apply {
                                                // The same fixed literals are used on every call:
                                                // attemptsLeft 4 and currentAttempt 1.
                                                putInt("attemptsLeft", 4)
                                                putString("message", message)
                                            }
                                            bundle.putString("messageTitle", titleText)
                                            bundle.putInt("currentAttempt", 1)
                                            newFragment.arguments = bundle
                                            newFragment.onRetry = retryListener
                                            newFragment.show(activity.supportFragmentManager, "OtpErrorDialog")
                                        }
                                    }
                                }
                            }
                        }

                        is ErrorResponse -> {
                            // Hide progress dialog
                            (parentFragmentManager.findFragmentByTag(
                                "ProgressDialogFragment") as? ProgressDialogFragment)?.dismiss()
                            // Unlike the other variants, the error appears as a long Toast built
                            // from requireContext(), so it does not need the view binding.
                            Toast.makeText(requireContext(), stateResponse.responseMessage ?: "Unknown Error", Toast.LENGTH_LONG).show()
                        }
                    }
                }
            }
        }

    }
}
