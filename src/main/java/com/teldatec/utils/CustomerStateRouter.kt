/*
 * Turns a customer-state API result into the next screen of a loan journey, and also offers
 * helpers to open a PDF in an external viewer and to make parts of a TextView clickable.
 * handleFragmentResource and handleActivityResource take an ApiResult, wrap the optional
 * ModuleLifecycleCallback in a LifecycleAwareCallback bound to the caller's lifecycle, and on
 * success pass weak references to routeCustomerState. routeCustomerState branches on the workflow
 * module status, then on the customer state, then on the module name. It moves the user by
 * starting an activity, replacing the fragment in R.id.fragmentContainer, asking LoanStepsActivity
 * to open a step, showing a dialog or launching a delayed re-check. After starting a new activity
 * it calls the callback's onStart, while fragment swaps and in-screen step changes do not; shared
 * state lives in the bankAccounts field and in SecurePreferences.
 */
package com.teldatec.utils

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.aadhaar.AadhaarFragment
import app.aadhaar.AadhaarOtpFragment
import app.aadhaar.AadhaarVerificationFragment
import app.aadhaar.DigiLockerFragment
import app.aadhaar.PanDetailsFragment
import app.aadhaar.PanVerificationFragment
import app.aadhaar.PersonalDetailsFragment
import app.aadhaar.SelfieFragment
import app.loan.repository.ApiResult
import app.loan.repository.ErrorResponse
import app.loan.repository.LoadingState
import app.loan.repository.SuccessResponse
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.teldatec.R
import com.teldatec.models.BankDetails
import com.teldatec.models.CustomerStateResponse
import com.teldatec.ui.ActivityAccountDisbursal
import com.teldatec.ui.ActivityAccountVerified
import com.teldatec.ui.ActivityBankAccountDetails
import com.teldatec.ui.ActivityBankList
import com.teldatec.ui.ActivityCKYC
import com.teldatec.ui.ActivityEligibilityCheck
import com.teldatec.ui.ActivityFinalDisbursal
import com.teldatec.ui.ActivityLoanRejection
import com.teldatec.ui.ActivityLoanSelecter
import com.teldatec.ui.ActivityMarkForClosure
import com.teldatec.ui.ActivityRepayment
import com.teldatec.ui.ActivityTechnicalIssue
import com.teldatec.ui.ActivityVideoKyc
import com.teldatec.ui.ActivityVkycStatus
import com.teldatec.ui.ActivityWelcome
import com.teldatec.ui.LoanAggrementActivity
import com.teldatec.ui.LoanStepsActivity
import com.teldatec.ui.PdfActivity
import com.teldatec.ui.PermissionActivity
import io.sentry.Sentry
import io.sentry.internal.debugmeta.TaggedWrapper
import java.lang.ref.WeakReference
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import storage.SecurePreferences
import unnamed.DispatchingAction

/**
 * A singleton, so its two properties are process-wide and shared by every caller; the methods keep
 * no other state between calls and read everything they need from their arguments and the
 * response.
 */
object CustomerStateRouter {

    /**
     * As a lateinit property it must be assigned before its first read; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var analytics: FirebaseAnalytics
    /**
     * Written by routeCustomerState in the "capture-bank-details" branch just before
     * ActivityBankList is started, so it holds the account list from the most recent such
     * response; nothing in this object clears it, and it stays null until that branch first runs
     * with a non-empty list.
     */
    var bankAccounts: List<BankDetails>? = null

    /**
     * Returns true only when the chooser was started without an exception, which does not mean the
     * user picked a viewer; it returns false and shows a toast both when no activity can handle
     * the PDF and when starting the chooser throws.
     */
    fun openPdf(context: PdfActivity, pdfUri: Uri): Boolean {
        // The read-URI grant lets the chosen viewer open a content Uri owned by this app,
        // NO_HISTORY keeps the viewer out of the back stack once the user leaves it, and NEW_TASK
        // starts it in its own task.
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(pdfUri, "application/pdf")
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        // The two branches differ only in which queryIntentActivities overload they call, because
        // API 33 added the ResolveInfoFlags form and the int-flag form is deprecated from then on.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Handle API 33+ (Android 13+)
            val packageManager = context.packageManager
            // MATCH_DEFAULT_ONLY limits the query to activities that accept CATEGORY_DEFAULT,
            // which are the ones an implicit startActivity can actually reach.
            val flags = PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
            val resolveInfos = packageManager.queryIntentActivities(intent, flags)

            // An empty list means no installed activity takes ACTION_VIEW for application/pdf, so
            // the chooser is skipped and the message is reported instead.
            if (resolveInfos.isNotEmpty()) {
                try {
                    // The chooser wraps the viewing intent, so the user is asked each time instead
                    // of a default viewer being used, and the URI grant on the inner intent is
                    // passed on to whichever app is chosen.
                    context.startActivity(Intent.createChooser(intent, "Open PDF with"))
                    true
                } catch (e: Exception) {
                    // The original exception is kept as the last argument, and the operation tag
                    // "openPdfWithExternalApp" matches the one passed to
                    // AppMessenger.reportMessage when no viewer exists, so both failure paths
                    // share one tag.
                    val categorizedException = CategorizedException(
                        "Failed to open PDF with external app, error: ${e.message}",
                        null,
                        mapOf("operation" to "openPdfWithExternalApp"),
                        e
                    )
                    // Reporting is best effort; any failure here is ignored
                    try {
                        // The user id is read from SecurePreferences at report time, not cached,
                        // so it reflects whatever is stored when the failure happens.
                        val userId = SecurePreferences(AppMessenger.appContext).getString("userId")
                        Sentry.captureException(
                            categorizedException,
                            CaughtExceptionEnricher(userId, categorizedException)
                        )
                    } catch (e2: Exception) {
                    }
                    // The toast runs after the reporting block, so the user is told about the
                    // failure even when reporting itself throws.
                    Toast.makeText(context, "Unable to open pdf, Try later", Toast.LENGTH_SHORT).show()
                    false
                }
            } else {
                // This is the no-viewer case: it is reported as a plain message, not an exception,
                // and the method still returns false.
                AppMessenger.reportMessage(
                    "No external app found to open PDF",
                    "openPdfWithExternalApp"
                )
                Toast.makeText(
                    context,
                    "Unable to open pdf, No app found to open pdf",
                    Toast.LENGTH_SHORT
                ).show()
                false

            }
        } else {
            // Handle API < 33
            val packageManager = context.packageManager
            // Pre-33 path: same query with the int flag overload; its behaviour and results mirror
            // the branch above.
            val resolveInfos = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)

            if (resolveInfos.isNotEmpty()) {
                try {
                    context.startActivity(Intent.createChooser(intent, "Open PDF with"))
                    true
                } catch (e: Exception) {
                    // Same wrapping as in the API 33 branch, so both Android versions report an
                    // identical operation tag and message format.
                    val categorizedException = CategorizedException(
                        "Failed to open PDF with external app, error: ${e.message}",
                        null,
                        mapOf("operation" to "openPdfWithExternalApp"),
                        e
                    )
                    // Reporting is best effort; any failure here is ignored
                    try {
                        val userId = SecurePreferences(AppMessenger.appContext).getString("userId")
                        Sentry.captureException(
                            categorizedException,
                            CaughtExceptionEnricher(userId, categorizedException)
                        )
                    } catch (e2: Exception) {
                    }
                    Toast.makeText(context, "Unable to open pdf, Try later", Toast.LENGTH_SHORT).show()
                    false

                }
            } else {
                // Same no-viewer report and toast as the API 33 branch, keeping the user-visible
                // result identical across versions.
                AppMessenger.reportMessage("No external app found to open PDF",  "openPdfWithExternalApp")
                Toast.makeText(context, "Unable to open pdf, No app found to open pdf", Toast.LENGTH_SHORT).show()
                false
            }
        }
    }

    /**
     * Entry point for screens hosted in a fragment. Loading calls the callback's onStop, success
     * calls onFinish and then routes, and error calls onRetry and shows the response message.
     * Because a non-null fragmentRef is passed on, routing from here takes the
     * fragment-replacement branches, not the ones that launch LoanStepsActivity.
     */
    fun handleFragmentResource(
        resource: ApiResult,
        authToken: String?,
        loadingDialog: TaggedWrapper?,
        fragment: Fragment,
        callback: ModuleLifecycleCallback?,
        delayMs: Long
    ) {
        // Only weak references reach routeCustomerState, so the delayed PROCESSING task launched
        // there does not keep the fragment alive after it is gone.
        val fragmentRef = WeakReference(fragment)
        val lifecycle = fragment.lifecycle
        // Every callback call in this method goes through this wrapper, which is bound to the
        // fragment's own lifecycle and not to its view lifecycle.
        val safeCallback = LifecycleAwareCallback(callback, lifecycle)

        when (resource) {
            is LoadingState -> {
                // No routing happens for a loading result; only the callback and loadingDialog are
                // touched.
                safeCallback.onStop()
                loadingDialog?.t()
            }

            is SuccessResponse -> {
                // Finish the current module before navigating
                safeCallback.onFinish()

                // Routing needs both an attached fragment and a live activity; if either check
                // fails the success is dropped silently, after onFinish has already been called.
                val currentFragment = fragmentRef.get()
                if (currentFragment != null && currentFragment.isAdded) {
                    val activity = currentFragment.activity
                    if (activity != null && !activity.isDestroyed) {
                        val activityRef = WeakReference(activity)
                        // A fresh weak reference to the host activity is built here because
                        // routeCustomerState needs the activity for starting intents and for the
                        // fragment manager used by its dialogs.
                        routeCustomerState(
                            resource,
                            authToken,
                            loadingDialog,
                            activityRef,
                            fragmentRef,
                            safeCallback,
                            delayMs
                        )
                    }
                }
            }

            is ErrorResponse -> {
                // Handle error and potentially allow retry
                safeCallback.onRetry()
                // On error onRetry is called before anything on loadingDialog, whereas
                // handleActivityResource does these two in the opposite order.
                loadingDialog?.n()

                val currentFragment = fragmentRef.get()
                val context = currentFragment?.context
                // The toast needs a context, and a fragment that is detached has none, so a null
                // context or a fragment that is no longer added skips the message.
                if (context != null && currentFragment.isAdded) {
                    Toast.makeText(
                        context,
                        resource.responseMessage,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Activity counterpart of handleFragmentResource with the same three outcomes, but it always
     * passes a null fragmentRef, so every module in routeCustomerState is handled with the
     * no-fragment branches, which start activities or LoanStepsActivity.
     */
    fun handleActivityResource(
        resource: ApiResult,
        authToken: String?,
        loadingDialog: TaggedWrapper?,
        activity: FragmentActivity,
        callback: ModuleLifecycleCallback?,
        delayMs: Long
    ) {
        // Kept weak for the same reason as in the fragment variant: the PROCESSING branch launches
        // a delayed coroutine that must not hold the activity.
        val activityRef = WeakReference(activity)

        // Create a lifecycle-aware callback immediately
        val lifecycle = activity.lifecycle
        // The wrapper is tied to the activity lifecycle, so its validity follows the activity and
        // not any fragment it hosts.
        val safeCallback = LifecycleAwareCallback(callback, lifecycle)

        when (resource) {
            is LoadingState -> {
                safeCallback.onStop()
                loadingDialog?.t()
            }

            is SuccessResponse -> {
                // onFinish is called before the destroyed check, so the callback hears about the
                // success even if routing is then skipped.
                safeCallback.onFinish()

                val currentActivity = activityRef.get()
                if (currentActivity != null && !currentActivity.isDestroyed) {
                    // A null fragmentRef makes every currentFragment in routeCustomerState null,
                    // which selects the openLoanSteps and activity-start paths.
                    routeCustomerState(
                        resource,
                        authToken,
                        loadingDialog,
                        activityRef,
                        null,
                        safeCallback,
                        delayMs
                    )
                }
            }

            is ErrorResponse -> {
                // Error path: loadingDialog is handled first, then the callback, then the toast.
                loadingDialog?.n()
                safeCallback.onRetry() // Stop loading but allow retry

                val currentActivity = activityRef.get()
                // A destroyed activity cannot show a toast tied to it, so the message is dropped
                // in that case.
                if (currentActivity != null && !currentActivity.isDestroyed) {
                    Toast.makeText(
                        currentActivity,
                        resource.responseMessage,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Maps one CustomerStateResponse to navigation. Guard order matters: activity alive, fragment
     * (if any) still added, loading dialog update, then callback validity. Example: status
     * ALLOWED, state WAITING_FOR_INPUT, module "selfie" with no fragment calls
     * openLoanSteps(activity, "selfie", photo) and then callback.onStart().
     */
    fun routeCustomerState(
        resource: SuccessResponse,
        authToken: String?,
        loadingDialog: TaggedWrapper?,
        activityRef: WeakReference<FragmentActivity>,
        fragmentRef: WeakReference<Fragment>?,
        callback: LifecycleAwareCallback?,
        delayMs: Long
    ) {
        // Early return if activity is no longer available
        val activity = activityRef.get() ?: return
        // Starting activities or showing dialogs from a destroyed activity fails, so routing stops
        // here without touching the callback.
        if (activity.isDestroyed) return

        // Additional validation for fragment
        val fragment = fragmentRef?.get()
        // A fragment that has been removed cannot use parentFragmentManager, so the whole response
        // is ignored in that case.
        if (fragment != null && !fragment.isAdded) return

        // The success payload must be a CustomerStateResponse; any other type, or null, makes this
        // unchecked cast throw before any routing starts.
        val customerResponse = resource.data as CustomerStateResponse
        val finalState = customerResponse.response?.data?.state
        val finalModule = customerResponse.response?.data?.module
        val atrWorkflowModuleStatus =
            customerResponse.response?.data?.atrWorkflowModuleStatus
        val customerJourneyType = customerResponse.response?.data?.customerJourneyType
        // A missing module becomes "Unknown", which matches no branch name, so under
        // WAITING_FOR_INPUT it ends in the "Unhandled Step: Unknown" toast.
        val targetState = finalModule?.name ?: "Unknown"

        // Dismiss the dialog for interrupted states and allowed states that are not processing
        if (atrWorkflowModuleStatus == "ATTR_SERVER_INTERRUPTED" ||
            (atrWorkflowModuleStatus == "ALLOWED" && customerResponse.response?.data?.state != "PROCESSING")) {
            // With status ALLOWED and state PROCESSING this call is skipped, so nothing is done to
            // loadingDialog while polling goes on; any status other than the two named ones also
            // skips it.
            loadingDialog?.n()
        }

        // Check if we can still continue with the current callback
        val canContinue = callback?.isValid() ?: true
        // A null callback counts as valid, so callers without a callback are always routed; this
        // check runs after the dialog update above, so a cancelled operation still gets that
        // update.
        if (!canContinue) {
            return // Operation was cancelled
        }

        // Only "ALLOWED" and "ATTR_SERVER_INTERRUPTED" have branches; any other status, including
        // null, leaves routeCustomerState with no navigation.
        when (atrWorkflowModuleStatus) {
            "ALLOWED" -> {
                // Process allowed state
                val customerJourneyTypeSp = customerJourneyType ?: "DEFAULT"
                // These preferences are written on every ALLOWED response before any routing, so
                // later screens read the journey type of the latest response, with "DEFAULT"
                // standing in when the server sent none.
                SecurePreferences(activity).apply {
                    putString("customerJourneyType", customerJourneyTypeSp)
                    // IsLocationRequired is written only when the module carries the flag; a
                    // response without it leaves the previously stored value in place.
                    customerResponse.response?.data?.module?.data?.isLocationRequired?.let {
                        putBoolean(
                            "IsLocationRequired",
                            it
                        )
                    }
                }

                // An expired workflow is the only TERMINATED case checked here; every other state,
                // including other TERMINATED modules, goes to the inner when below.
                if (finalState == "TERMINATED" && targetState == "WORK_FLOW_EXPIRED") {
                    loadingDialog?.n()
                    // The dialog is shown only while the activity is at least STARTED; otherwise
                    // this branch ends with no dialog and no navigation, because the else below is
                    // not entered.
                    if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        // The last constructor argument is 0 here and 1 in the CLOSED branch; the
                        // dialog receives this object as its retry action together with the
                        // caller's callback and auth token.
                        val retryCallback =
                            LifecycleNotifier(
                                callback,
                                authToken,
                                0
                            )

                        val message = "Your journey is expired, you can initiate a new journey"
                        val messageTitle = "Journey Expired"

                        // Create dialog with proper arguments
                        val dialog = SuccessDialogFragment()
                        val args = Bundle().apply {
                            // attemptsLeft and currentAttempt are both 1 for this dialog, while
                            // the CLOSED and selfie dialogs use 4 attempts left; these values only
                            // go into the dialog arguments.
                            putInt("attemptsLeft", 1)
                            putString("message", message)
                            putString("messageTitle", messageTitle)
                            putInt("currentAttempt", 1)
                        }

                        // Set the retry callback and arguments
                        dialog.arguments = args
                        // Arguments and the retry action are set before show so the dialog has
                        // both when it is created.
                        dialog.onRetry = retryCallback

                        // Show the dialog
                        dialog.show(
                            activity.supportFragmentManager,
                            "OtpSuccessDialog"
                        )
                        // Returning here keeps the expired case from falling into the state
                        // dispatch further down.
                        return
                    }
                } else {
                    // States handled below: WAITING_FOR_INPUT, WAITING_FOR_ERROR_RECOVERY,
                    // PROCESSING and TERMINATED; any other state does nothing.
                    when (finalState) {
                        "WAITING_FOR_INPUT" -> {
                            // Make sure activity is still valid
                            val currentActivity = activityRef.get()
                            // The activity is read again because the earlier reference check
                            // happened before preferences were written; a cleared or destroyed
                            // activity ends routing here.
                            if (currentActivity == null || currentActivity.isDestroyed) return

                            val currentFragment = fragmentRef?.get()
                            // Most branches first check whether the user is already on the target
                            // screen and do nothing if so, which avoids stacking a second copy of
                            // the same activity or fragment on repeated responses.
                            when (targetState) {
                                "loan-offer-display" -> {
                                    // When the current activity is already ActivityLoanSelecter,
                                    // nothing happens and the callback is not notified.
                                    if (currentActivity !is ActivityLoanSelecter) {
                                        val intent = Intent(
                                            currentActivity,
                                            ActivityLoanSelecter::class.java
                                        )
                                        // Gson serialises a null module data as the JSON text
                                        // null, so the "data" extra is still added in that case,
                                        // holding that literal.
                                        val dataString =
                                            Gson().toJson(finalModule?.data)
                                        if (dataString != null)
                                            intent.putExtra(
                                                "data",
                                                dataString
                                            )
                                        // The callback is notified only after startActivity
                                        // returns; the nested if and else both return, so with a
                                        // null callback the method simply ends.
                                        currentActivity.startActivity(intent)
                                        // Finish current module after navigation
                                        if (callback != null) {
                                            // onStart is how the callback learns a new screen was
                                            // launched; the same call-then-return pattern repeats
                                            // in every activity-starting branch below.
                                            callback.onStart()
                                            return
                                        } else {
                                            return
                                        }
                                    }
                                }

                                "digilocker-redirect" -> {
                                    val redirectURL =
                                        finalModule?.data?.redirectUrl
                                    // No fragment means the call came from an activity, so
                                    // LoanStepsActivity is launched with the redirect URL as its
                                    // "data" extra (left out when the URL is null).
                                    if (currentFragment == null) {
                                        openLoanSteps(
                                            currentActivity,
                                            "digilocker-redirect",
                                            redirectURL
                                        )
                                        if (callback != null) {
                                            callback.onStart()
                                            return
                                        } else {
                                            return
                                        }
                                    } else {
                                        // From a fragment the step is changed in place through
                                        // LoanStepsActivity.openStep with index 2; if the host is
                                        // not a LoanStepsActivity the safe cast makes this a
                                        // no-op, and the callback is not notified in this path.
                                        if (currentFragment.isAdded && currentFragment !is DigiLockerFragment) {

                                            (currentActivity as? LoanStepsActivity)?.openStep(
                                                2,
                                                redirectURL,
                                                "digilocker-redirect"
                                            )
                                        }
                                    }


                                }

                                "external-ckyc-linkage" -> {

                                    // This module always uses an activity, with or without a
                                    // fragment, and passes no extras.
                                    if (currentActivity !is ActivityCKYC) {
                                        val intent = Intent(
                                            currentActivity,
                                            ActivityCKYC::class.java
                                        )
                                        currentActivity.startActivity(intent)
                                        // Finish current module after navigation
                                        if (callback != null) {
                                            callback.onStart()
                                            return
                                        } else {
                                            return
                                        }
                                    }

                                }

                                "authenticate-okyc" -> {

                                    // Activity path: LoanStepsActivity is opened for
                                    // "authenticate-okyc" with no data extra.
                                    if (currentFragment == null) {
                                        openLoanSteps(
                                            currentActivity,
                                            "authenticate-okyc",
                                            null
                                        )
                                        if (callback != null) {
                                            callback.onStart()
                                            return
                                        } else {
                                            return
                                        }
                                    } else {
                                        if (currentFragment.isAdded && currentFragment !is AadhaarOtpFragment) {
                                            // The replacement uses the fragment's parent manager,
                                            // so the host layout must contain a view with the id
                                            // R.id.fragmentContainer for the transaction to find a
                                            // container.
                                            currentFragment.parentFragmentManager.commit {
                                                replace(
                                                    R.id.fragmentContainer,
                                                    AadhaarOtpFragment()
                                                )
                                                // Adding to the back stack lets Back return to the
                                                // fragment that was replaced instead of leaving the
                                                // screen.
                                                addToBackStack(null)
                                            }
                                        }
                                    }


                                }

                                "init-okyc" -> {

                                    if (currentFragment == null
                                    ) {
                                        // The captcha image from the module is the "data" extra; a
                                        // missing captcha leaves the extra out.
                                        val captchaImage =
                                            finalModule?.data?.captcha?.image
                                        openLoanSteps(
                                            currentActivity,
                                            "init-okyc",
                                            captchaImage
                                        )
                                        if (callback != null) {
                                            callback.onStart()
                                            return
                                        } else {
                                            return
                                        }
                                    } else {
                                        // Same step index 2 as "digilocker-redirect", but with the
                                        // captcha image and the "init-okyc" key; AadhaarFragment
                                        // already being shown means nothing is done.
                                        if (currentFragment.isAdded && currentFragment !is AadhaarFragment) {
                                            val captchaImage =
                                                finalModule?.data?.captcha?.image
                                            (currentActivity as? LoanStepsActivity)?.openStep(
                                                2,
                                                captchaImage,
                                                "init-okyc"
                                            )
                                        }
                                    }


                                }

                                "aadhaar-details-display" -> {

                                    // Serialised once and used by both paths: as the
                                    // LoanStepsActivity "data" extra, or as the "kyc_data"
                                    // argument for the new fragment.
                                    val dataString =
                                        Gson().toJson(finalModule?.data)
                                    if (currentFragment == null
                                    ) {

                                        openLoanSteps(
                                            currentActivity,
                                            "aadhaar-details-display",
                                            dataString
                                        )
                                        if (callback != null) {
                                            callback.onStart()
                                            return
                                        } else {
                                            return
                                        }
                                    } else {

                                        // The bundle is built even when the fragment check below
                                        // fails, in which case it is simply dropped.
                                        val args = Bundle()
                                        args.putString(
                                            "kyc_data",
                                            dataString
                                        )
                                        // AadhaarVerificationFragment gets the KYC JSON through
                                        // its arguments, and the swap goes on the back stack like
                                        // the other replacements.
                                        if (currentFragment.isAdded && currentFragment !is AadhaarVerificationFragment) {
                                            val newFragment =
                                                AadhaarVerificationFragment()
                                            newFragment.arguments = args
                                            currentFragment.parentFragmentManager.commit {
                                                replace(
                                                    R.id.fragmentContainer,
                                                    newFragment
                                                )
                                                addToBackStack(null)
                                            }
                                        }
                                    }

                                }

                                "fetch-pan" -> {

                                    // From PermissionActivity this module leads to
                                    // ActivityEligibilityCheck, regardless of any fragment; every
                                    // other caller continues to the loan-steps handling below.
                                    if (currentActivity is PermissionActivity) {
                                        currentActivity.startActivity(
                                            Intent(
                                                currentActivity,
                                                ActivityEligibilityCheck::class.java
                                            )
                                        )
                                        if (callback != null) {
                                            callback.onStart()
                                            return
                                        } else {
                                            return
                                        }
                                    } else {
                                        if (currentFragment == null) {
                                            // The literal "invalid" is sent as the "data" extra
                                            // here instead of module data.
                                            openLoanSteps(
                                                currentActivity,
                                                "fetch-pan",
                                                "invalid"
                                            )
                                            if (callback != null) {
                                                callback.onStart()
                                                return
                                            } else {
                                                return
                                            }
                                        } else {
                                            // From a fragment, PanVerificationFragment replaces
                                            // the current one unless it is already shown; no
                                            // module data is passed to it.
                                            if (currentFragment.isAdded && currentFragment !is PanVerificationFragment) {

                                                currentFragment.parentFragmentManager.commit {
                                                    replace(
                                                        R.id.fragmentContainer,
                                                        PanVerificationFragment()
                                                    )
                                                    addToBackStack(null)
                                                }
                                            }
                                        }
                                    }


                                }

                                "confirm-pan" -> {

                                    // Unlike the Aadhaar details branch, the arguments bundle is
                                    // created before the fragment check, and the
                                    // "redirect_from_fragment" entry is added only on the fragment
                                    // path.
                                    val dataString =
                                        Gson().toJson(finalModule?.data)
                                    val args = Bundle()
                                    args.putString(
                                        "kyc_data",
                                        dataString
                                    )
                                    if (currentFragment == null
                                    ) {
                                        openLoanSteps(
                                            currentActivity,
                                            "confirm-pan",
                                            dataString
                                        )
                                        if (callback != null) {
                                            callback.onStart()
                                            return
                                        } else {
                                            return
                                        }
                                    } else {
                                        if (currentFragment.isAdded && currentFragment !is PanDetailsFragment) {


                                            // Only the fragment path sets "redirect_from_fragment"
                                            // to "fragment", so PanDetailsFragment receives this
                                            // key only when it is pushed by replacement and not
                                            // when it is reached through LoanStepsActivity.
                                            args.putString(
                                                "redirect_from_fragment",
                                                "fragment"
                                            )
                                            val newFragment =
                                                PanDetailsFragment()
                                            newFragment.arguments = args


                                            currentFragment.parentFragmentManager.commit {
                                                replace(
                                                    R.id.fragmentContainer,
                                                    newFragment
                                                )
                                                addToBackStack(null)
                                            }
                                        }
                                    }

                                }

                                "external-bre0" -> {

                                    // When PermissionActivity is already showing, its
                                    // sendLocationUpdate is called instead of navigating, and the
                                    // callback is not notified.
                                    if (currentActivity is PermissionActivity) {
                                        currentActivity.sendLocationUpdate()
                                    } else {
                                        currentActivity.startActivity(
                                            Intent(
                                                currentActivity,
                                                PermissionActivity::class.java
                                            )
                                        )
                                        if (callback != null) {
                                            callback.onStart()
                                            return
                                        } else {
                                            return
                                        }
                                    }


                                }

                                "selfie" -> {

                                    // Activity path: the selfie photo from the module becomes the
                                    // "data" extra of LoanStepsActivity.
                                    if (currentFragment == null
                                    ) {
                                        val photo = finalModule?.data?.photo
                                        openLoanSteps(
                                            currentActivity,
                                            "selfie",
                                            photo
                                        )
                                        if (callback != null) {
                                            callback.onStart()
                                            return
                                        } else {
                                            return
                                        }
                                    } else {
                                        // In-place step change uses index 3 with the photo; as
                                        // with the other openStep calls, a host that is not
                                        // LoanStepsActivity makes it a no-op.
                                        if (currentFragment.isAdded && currentFragment !is SelfieFragment) {
                                            val photo = finalModule?.data?.photo
                                            (currentActivity as? LoanStepsActivity)?.openStep(
                                                3,
                                                photo
                                            )
                                        }
                                    }

                                }

                                "personal-details" -> {
                                    if (currentFragment == null
                                    ) {
                                        openLoanSteps(
                                            currentActivity,
                                            "personal-details",
                                            null
                                        )
                                        if (callback != null) {
                                            callback.onStart()
                                            return
                                        } else {
                                            return
                                        }
                                    } else {
                                        // Nothing happens when PersonalDetailsFragment is already
                                        // shown; otherwise the path depends on whether the selfie
                                        // step is the current fragment.
                                        if (currentFragment.isAdded && currentFragment !is PersonalDetailsFragment) {
                                            // Coming from SelfieFragment, a success dialog is
                                            // shown first and its retry action is a
                                            // DispatchingAction built with 6 and the activity,
                                            // instead of changing the step directly.
                                            if (currentFragment is SelfieFragment) {
                                                val skipCallback =
                                                    DispatchingAction(6, currentActivity)

                                                val message =
                                                    currentActivity.resources.getString(
                                                        R.string.selfie
                                                    )
                                                val messageTitle =
                                                    currentActivity.resources.getString(
                                                        R.string.selfie_verified
                                                    )
                                                val dialog = SuccessDialogFragment()

                                                // The message comes from R.string.selfie and the
                                                // title from R.string.selfie_verified; attemptsLeft
                                                // is 4 and currentAttempt is 1, and the dialog
                                                // shares the "OtpSuccessDialog" tag with the other
                                                // success dialogs here.
                                                val args = Bundle().apply {
                                                    putInt(
                                                        "attemptsLeft",
                                                        4
                                                    )
                                                    putString("message", message)
                                                    putString(
                                                        "messageTitle",
                                                        messageTitle
                                                    )
                                                    putInt("currentAttempt", 1)

                                                }

                                                dialog.arguments = args

                                                // Set the retry callback
                                                dialog.onRetry = skipCallback

                                                // Show the dialog
                                                dialog.show(
                                                    currentActivity.supportFragmentManager,
                                                    "OtpSuccessDialog"
                                                )


                                            } else {
                                                (currentActivity as? LoanStepsActivity)?.openStep(
                                                    4
                                                )
                                            }
                                        }
                                    }

                                }

                                "vkyc-redirect" -> {

                                    // The redirect URL may be null; it is still added as the
                                    // "vkyc_url" extra, holding null.
                                    val vkycUrl = finalModule?.data?.redirectUrl
                                    if (currentActivity !is ActivityVideoKyc) {
                                        val intent = Intent(
                                            currentActivity,
                                            ActivityVideoKyc::class.java
                                        )
                                        intent.putExtra(
                                            "vkyc_url",
                                            vkycUrl
                                        )
                                        currentActivity.startActivity(intent)
                                        if (callback != null) {
                                            callback.onStart()
                                            return
                                        } else {
                                            return
                                        }
                                    }


                                }

                                "capture-bank-details" -> {
                                    // Cases for this branch: a non-empty list outside
                                    // ActivityBankList saves the list and opens ActivityBankList;
                                    // a non-empty list inside ActivityBankList does nothing; an
                                    // empty or missing list inside ActivityBankAccountDetails does
                                    // nothing; an empty or missing list anywhere else opens
                                    // ActivityBankAccountDetails.
                                    val bankAccounts = finalModule?.data?.bankAccounts
                                    if ((bankAccounts != null && bankAccounts.size > 0) ||
                                        currentActivity is ActivityBankAccountDetails
                                    ) {
                                        if ((bankAccounts != null && bankAccounts.size > 0) &&
                                            currentActivity !is ActivityBankList
                                        ) {
                                            // The list is stored in the object field just before
                                            // ActivityBankList starts, so it is in place before
                                            // the new activity is created.
                                            this.bankAccounts = bankAccounts
                                            currentActivity.startActivity(
                                                Intent(
                                                    currentActivity,
                                                    ActivityBankList::class.java
                                                )
                                            )
                                            if (callback != null) {
                                                callback.onStart()
                                                return
                                            } else {
                                                return
                                            }
                                        }
                                    } else {
                                        // No saved accounts and not already on the manual entry
                                        // screen, so ActivityBankAccountDetails is opened and the
                                        // callback is notified.
                                        currentActivity.startActivity(
                                            Intent(
                                                currentActivity,
                                                ActivityBankAccountDetails::class.java
                                            )
                                        )
                                        if (callback != null) {
                                            callback.onStart()
                                            return
                                        } else {
                                            return
                                        }
                                    }

                                }

                                "documents-upload" -> {

                                    val dataString =
                                        Gson().toJson(finalModule?.data)

                                    // From ActivityBankAccountDetails the user moves to
                                    // ActivityAccountVerified; from any other activity, except
                                    // LoanAggrementActivity itself, to LoanAggrementActivity.
                                    if (currentActivity is ActivityBankAccountDetails) {

                                        val intent = Intent(
                                            currentActivity,
                                            ActivityAccountVerified::class.java
                                        )
                                        if (dataString != null) {
                                            intent.putExtra(
                                                "data",
                                                dataString
                                            )
                                            // The bank name, account number and IFSC are taken
                                            // from the fields the user just filled in, trimmed of
                                            // surrounding spaces, so the next screen shows what
                                            // was entered instead of values from the response.
                                            intent.putExtra(
                                                "bank_name",
                                                currentActivity.binding.bankName.text.toString()
                                                    .trim()
                                            )
                                            intent.putExtra(
                                                "account_number",
                                                currentActivity.binding.accountNumber.text.toString()
                                                    .trim()
                                            )
                                            intent.putExtra(
                                                "ifsc",
                                                currentActivity.binding.ifsc.text.toString()
                                                    .trim()
                                            )
                                        }
                                        currentActivity.startActivity(intent)
                                        if (callback != null) {
                                            callback.onStart()
                                            return
                                        } else {
                                            return
                                        }
                                    } else {
                                        // Both screens get the same "data" extra;
                                        // LoanAggrementActivity gets only that extra.
                                        if (currentActivity !is LoanAggrementActivity) {

                                            val intent = Intent(
                                                currentActivity,
                                                LoanAggrementActivity::class.java
                                            )
                                            intent.putExtra(
                                                "data",
                                                dataString
                                            )
                                            currentActivity.startActivity(intent)
                                            if (callback != null) {
                                                callback.onStart()
                                                return
                                            } else {
                                                return
                                            }
                                        }
                                    }


                                }

                                "external-fund-transfer" -> {

                                    // ActivityFinalDisbursal is started with "loan_status" set to
                                    // "process"; if it is already the current activity nothing
                                    // happens.
                                    if (currentActivity !is ActivityFinalDisbursal) {
                                        val intent = Intent(
                                            currentActivity,
                                            ActivityFinalDisbursal::class.java
                                        )
                                        // The TERMINATED and ACTIVE branch later moves the user
                                        // from this activity to ActivityAccountDisbursal, so this
                                        // screen is the hand-off point for the disbursal flow.
                                        intent.putExtra(
                                            "loan_status",
                                            "process"
                                        )
                                        currentActivity.startActivity(intent)
                                        if (callback != null) {
                                            callback.onStart()
                                            return
                                        } else {
                                            return
                                        }
                                    }


                                }

                                "vkyc-waiting-gratification" -> {
                                    // Opens the status screen with no extras unless it is already
                                    // showing.
                                    if (currentActivity !is ActivityVkycStatus) {
                                        currentActivity.startActivity(
                                            Intent(
                                                currentActivity,
                                                ActivityVkycStatus::class.java
                                            )
                                        )
                                        if (callback != null) {
                                            callback.onStart()
                                            return
                                        } else {
                                            return
                                        }
                                    }


                                }

                                "create-customer" -> {

                                    // The journey type passed here is the defaulted value also
                                    // saved to preferences above, so the extra and the stored
                                    // value agree; isLocationRequired is null when the module has
                                    // no flag.
                                    if (currentActivity !is ActivityWelcome) {
                                        val intent = Intent(
                                            currentActivity,
                                            ActivityWelcome::class.java
                                        ).putExtra(
                                            "customerJourneyType",
                                            customerJourneyTypeSp
                                        ).putExtra(
                                            "isLocationRequired",
                                            finalModule?.data?.isLocationRequired
                                        )
                                        // Starting ActivityWelcome here is one of the activity
                                        // launches that also notifies the callback.
                                        currentActivity.startActivity(intent)
                                        if (callback != null) {
                                            callback.onStart()
                                            return
                                        } else {
                                            return
                                        }
                                    }


                                }

                                else -> {
                                    // Handle unknown step
                                    Toast.makeText(
                                        currentActivity,
                                        "Unhandled Step: $targetState",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        }

                        "WAITING_FOR_ERROR_RECOVERY" -> {
                            // isFinishing is checked here as well as isDestroyed, because a dialog
                            // shown on a finishing activity would be dismissed at once.
                            val currentActivity = activityRef.get()
                            if (currentActivity == null || currentActivity.isFinishing || currentActivity.isDestroyed) {

                                return
                            }

                            val errorMessage =
                                customerResponse.response?.data?.module?.error?.message

                            // Without an error message nothing is shown and no navigation happens;
                            // the recovery state then relies on the next response.
                            if (errorMessage != null) {

                                // The dialog is shown only while the activity is at least STARTED,
                                // like the expired-journey dialog.
                                if (currentActivity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                                    val messageTitle =
                                        currentActivity.getString(R.string.oops_something_went_wrong)
                                    // The retry action is built from the callback, the auth token
                                    // and the failing module's name, so a retry is tied to the
                                    // module that reported the error.
                                    val retryCallback =
                                        CallbackInvoker(
                                            callback,
                                            authToken,
                                            targetState
                                        )

                                    // Four attempts are passed to the retry dialog, and it is
                                    // shown under the "OtpErrorDialog" tag, separate from the
                                    // success dialogs.
                                    val dialog = RetryDialogFragment()
                                    val args = Bundle().apply {
                                        putInt("attemptsLeft", 4)
                                        putString("message", errorMessage)
                                        putString("messageTitle", messageTitle)
                                        putInt("currentAttempt", 1)
                                    }

                                    dialog.arguments = args

                                    // Set the retry callback
                                    dialog.onRetry = retryCallback

                                    // Show the dialog
                                    dialog.show(
                                        currentActivity.supportFragmentManager,
                                        "OtpErrorDialog"
                                    )

                                }
                            }
                        }

                        "PROCESSING" -> {
                            // Skip if activity isn't valid anymore
                            val currentActivity = activityRef.get() ?: return
                            // The fragment is preferred over the activity when one is still
                            // referenced, so the delayed task lives in the scope of whichever
                            // caller started routing and is cancelled when that owner's lifecycle
                            // is destroyed.
                            val viewLifecycleOwner: LifecycleOwner =
                                fragmentRef?.get() ?: currentActivity

                            // Create a lifecycle-safe reference
                            val safeRef = WeakReference(viewLifecycleOwner)

                            // After the delay, only while the owner is still started, the callback
                            // polls the customer state with the auth token (onToken), which also
                            // doubles the screen's delay for the next round.
                            viewLifecycleOwner.lifecycleScope.launch(
                                block = DelayedLifecycleTask(delayMs, safeRef, authToken, CallbackDispatchCoroutine(callback, null))
                            )
                        }

                        "TERMINATED" -> {
                            // Extract common values
                            val currentReferenceId =
                                customerResponse.responseMessage

                            // Validate activity is available
                            val currentActivity = activityRef.get() ?: return
                            if (currentActivity.isDestroyed) return


                            // Handle specific module cases
                            when (targetState) {
                                "MARKED_FOR_CLOSURE" -> {
                                    // The response message, not module data, is passed as
                                    // "mark_for_closure_message"; nothing happens if the user is
                                    // already on ActivityMarkForClosure.
                                    if (currentActivity !is ActivityMarkForClosure) {
                                        val intent = Intent(
                                            currentActivity,
                                            ActivityMarkForClosure::class.java
                                        )
                                        intent.putExtra(
                                            "mark_for_closure_message",
                                            currentReferenceId
                                        )
                                        currentActivity.startActivity(intent)

                                        if (callback != null) {
                                            callback.onStart()
                                            return
                                        } else {
                                            return
                                        }
                                    }

                                    return
                                }

                                "CLOSED" -> {
                                    // First get all needed strings
                                    val message = currentActivity.resources.getString(
                                        R.string.loan_closed_desc
                                    )
                                    // Both the description and the title come from resources; this
                                    // branch shows its dialog without the STARTED check used by
                                    // the expired-journey dialog.
                                    val messageTitle =
                                        currentActivity.resources.getString(
                                            R.string.loan_closed
                                        )

                                    // Create the callback that will handle actions after the dialog is dismissed
                                    val retryCallback =
                                        LifecycleNotifier(
                                            callback,
                                            authToken,
                                            1
                                        )

                                    // Create dialog with proper arguments
                                    val dialog = SuccessDialogFragment()
                                    // Same argument keys as the other success dialogs, with 4
                                    // attempts left; the retry object is built with 1 as its last
                                    // argument, against 0 for the expired journey.
                                    val args = Bundle().apply {
                                        putInt("attemptsLeft", 4)
                                        putString("message", message)
                                        putString("messageTitle", messageTitle)
                                        putInt("currentAttempt", 1)
                                    }

                                    // Set the retry callback and arguments
                                    dialog.arguments = args
                                    // Arguments and retry action are set before show, as in the
                                    // expired-journey dialog.
                                    dialog.onRetry = retryCallback

                                    // Show the dialog
                                    dialog.show(
                                        currentActivity.supportFragmentManager,
                                        "OtpSuccessDialog"
                                    )
                                    return
                                }

                                "ACTIVE" -> {
                                    // An active loan reached from ActivityFinalDisbursal moves the
                                    // user to ActivityAccountDisbursal; from any other screen it
                                    // leads to ActivityRepayment unless that is already showing.
                                    if (currentActivity is ActivityFinalDisbursal) {
                                        val intent = Intent(
                                            currentActivity,
                                            ActivityAccountDisbursal::class.java
                                        )
                                        currentActivity.startActivity(intent)
                                        if (callback != null) {
                                            callback.onStart()
                                            return
                                        } else {
                                            return
                                        }
                                    } else if (currentActivity !is ActivityRepayment) {
                                        // Repayment is the default destination for an active loan
                                        // outside the disbursal screen.
                                        val intent = Intent(
                                            currentActivity,
                                            ActivityRepayment::class.java
                                        )
                                        currentActivity.startActivity(intent)
                                        if (callback != null) {
                                            callback.onStart()
                                            return
                                        } else {
                                            return
                                        }
                                    }
                                    // Reached only when the user is already on ActivityRepayment,
                                    // so nothing is started and the callback is not notified.
                                    return
                                }

                                else -> {
                                    // Any other module: reapply if eligible, else show the rejection page
                                    val isEligibleToReapply =
                                        customerResponse.response?.data?.isEligibleToReapply

                                    // A null eligibility counts as not eligible, so only an
                                    // explicit true sends the user back to ActivityWelcome with
                                    // "isEligibleToReapply" set.
                                    if (isEligibleToReapply == true && currentActivity !is ActivityWelcome) {
                                        currentActivity.startActivity(
                                            Intent(
                                                currentActivity,
                                                ActivityWelcome::class.java
                                            ).putExtra(
                                                "isEligibleToReapply",
                                                true
                                            )
                                        )

                                        if (callback != null) {
                                            callback.onStart()
                                            return
                                        } else {
                                            return
                                        }

                                    }

                                    // Eligible but already on ActivityWelcome: stop here so the
                                    // rejection page is not opened over the welcome screen.
                                    if (isEligibleToReapply == true) return

                                    // Handle loan rejection page
                                    if (currentActivity !is ActivityLoanRejection) {
                                        // Not eligible: the rejection page is opened unless it is
                                        // already showing, and the callback is notified only when
                                        // it is started.
                                        currentActivity.startActivity(
                                            Intent(
                                                currentActivity,
                                                ActivityLoanRejection::class.java
                                            )
                                        )

                                        if (callback != null) {
                                            callback.onStart()
                                            return
                                        } else {
                                            return
                                        }
                                    }


                                }
                            }
                        }
                    }
                }

            }

            "ATTR_SERVER_INTERRUPTED" -> {
                // This status always launches ActivityTechnicalIssue, without checking the current
                // activity, so repeated interrupted responses each start another copy.
                activity.startActivity(
                    Intent(
                        activity,
                        ActivityTechnicalIssue::class.java
                    )
                )
                // The safe call lets this branch run with no callback at all.
                callback?.onStart()
            }

        }
    }

    /**
     * Launches LoanStepsActivity with the step key as "redirection"; it is the path used by every
     * module that has a no-fragment branch. A destroyed activity makes it a no-op.
     */
    fun openLoanSteps(activity: FragmentActivity, redirection: String, data: String?) {
        if (activity.isDestroyed) return

        val intent = Intent(activity, LoanStepsActivity::class.java)
        intent.putExtra("redirection", redirection)
        // The "data" extra is left out when data is null, so the receiving screen sees no key
        // instead of a null value.
        if (data != null) intent.putExtra("data", data)

        // No flags are set, so LoanStepsActivity goes on top of the calling activity in the same
        // task.
        activity.startActivity(intent)

    }


    fun applyClickableSpans(
        textView: TextView,
        fullText: String,
        clickableItems: List<ClickableItem>
    ) {
        val spannableString = SpannableString(fullText)

        // Spans are applied in list order; overlapping items each add their own three spans, so
        // taps on an overlap may reach more than one handler.
        clickableItems.forEach { item ->
            val startIndex = fullText.indexOf(item.text)
            // indexOf returns -1 when the text is absent, which is the only case skipped.
            if (startIndex != -1) {
                // The end index is exclusive, so the range covers exactly the item's characters.
                val endIndex = startIndex + item.text.length

                // Apply underline
                spannableString.setSpan(
                    UnderlineSpan(),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // Apply text color
                spannableString.setSpan(
                    ForegroundColorSpan(item.color),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // Apply clickable action
                spannableString.setSpan(
                    ClickableItemSpan(item),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        // The spans live in this SpannableString, so any text set on the TextView later replaces
        // them.
        textView.text = spannableString
        // Without LinkMovementMethod the TextView does not pass touch events to clickable spans,
        // and the links would not respond.
        textView.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight removes the coloured background the TextView would otherwise
        // draw over a link while it is pressed.
        textView.highlightColor = android.graphics.Color.TRANSPARENT
    }
}
