/*
 * Handles clicks from many screens and dialogs through one listener. The type number picks a
 * branch, and target is cast to the class that branch expects, so a type paired with the wrong
 * target throws ClassCastException. Branches close screens, run dialog callbacks before
 * dismissing, validate PAN or mobile input before calling a view model, and start activities with
 * extras. The network checks count a connection as usable only when it has both the INTERNET and
 * VALIDATED capabilities. Any type not listed, including negatives and values above 17, falls
 * through to the ToolBoxView branch.
 */
package com.teldatec.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Toast
import pdfview.ToolBoxView
import androidx.pdf.PdfDocument
import com.google.android.material.snackbar.Snackbar
import com.teldatec.R
import com.teldatec.models.MobileNumberRequest
import com.teldatec.models.UpdateLocationUpdateRequest
import com.teldatec.models.UpdatePANRequest
import com.teldatec.ui.ActivityBankAccountDetails
import com.teldatec.ui.ActivityEligibilityCheck
import com.teldatec.ui.ActivityPaymentFailure
import com.teldatec.ui.ActivityRepayment
import com.teldatec.ui.ActivityWelcome
import com.teldatec.ui.LoanStatementDetailsActivity
import com.teldatec.ui.LoanStepsActivity
import com.teldatec.ui.MobileNumberActivity
import com.teldatec.ui.PdfActivity
import com.teldatec.ui.WebViewActivity
import app.aadhaar.DigiLockerFragment
import app.aadhaar.PanVerificationFragment
import app.aadhaar.RejectedCustomerDialog
import io.sentry.Sentry
import storage.SecurePreferences

/**
 * type is fixed when the listener is built. For example, DeveloperModeSheet passes 0 and
 * RetryDialogFragment passes 1, each with itself as target.
 */
class ClickActionHandler(private val type: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            // finishAffinity closes this activity and those below it in the same task. If the
            // sheet is not attached, activity is null and nothing happens.
            0 -> (target as DeveloperModeSheet).activity?.finishAffinity()
            1 -> {
                (target as RetryDialogFragment).run {
                    // A missing callback is skipped, and dismiss() still runs.
                    onRetry?.invoke()
                    dismiss()
                }
            }
            // Runs the SuccessDialogFragment's onRetry first, then dismisses, with the same null
            // handling as type 1.
            2 -> {
                (target as SuccessDialogFragment).run {
                    onRetry?.invoke()
                    dismiss()
                }
            }
            3 -> (target as e5.z_2).o(false)
            // If i is null, nothing runs. Otherwise its text is cleared before p() is called.
            4 -> {
                (target as ma.e).run {
                    i?.let {
                        it.text?.clear()
                        p()
                    }
                }
            }
            5 -> (target as ma.k_2).t()
            6 -> {
                (target as ma.x_2).run {
                    f?.let { editText ->
                        val cursorPosition = editText.selectionEnd
                        // Toggles masking. A password transformation is removed, and any other
                        // transformation, including none, becomes password masking.
                        if (editText.transformationMethod is PasswordTransformationMethod) editText.transformationMethod = null else editText.transformationMethod = PasswordTransformationMethod.getInstance()
                        // Replacing the transformation can move the cursor, so the saved selection
                        // end is restored. A value of -1, meaning no selection, is skipped.
                        if (cursorPosition >= 0) editText.setSelection(cursorPosition)
                        p()
                    }
                }
            }
            7 -> {
                val dialog = target as DigiLockerFragment
                try {
                    // The button is disabled before the launch to block repeated taps. It is
                    // re-enabled only if building or starting the intent throws.
                    dialog.binding!!.btnContinue.isEnabled = false
                    val context = dialog.requireContext()
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("web_url", dialog.captchaBase64)
                    dialog.startActivity(intent)
                } catch (e: Exception) {
                    dialog.binding!!.btnContinue.isEnabled = true
                    val msg = dialog.getString(R.string.digilocker_webview,e.message)
                    val ctx = dialog.getString(R.string.digilocker_webview_context)
                    // The failure is wrapped with a message and context from string resources and
                    // keeps the original exception as its cause.
                    val ex = TaggedException(msg, ctx, null, e)
                    // Reporting has its own try, so a failure reading preferences or sending to
                    // Sentry cannot escape the click handler.
                    try {
                        val userId = SecurePreferences(AppMessenger.appContext).getString("userId")
                        // CaughtExceptionEnricher gives a TaggedException the WARNING level.
                        Sentry.captureException(ex, CaughtExceptionEnricher(userId, ex))
                    } catch (reportFailure: Exception) {
                        // Failures while reporting are ignored
                    }
                }
            }
            8 -> {
                val fragment = target as PanVerificationFragment
                val pan = (fragment.b!!.v as android.widget.EditText).text.toString()
                val isChecked = (fragment.b!!.i as android.widget.CheckBox).isChecked

                // The checks run in order and only the first failure is shown: a blank PAN, then
                // the format, then the confirmation checkbox.
                when {
                    pan.isBlank() -> {
                        val msg = fragment.resources.getString(R.string.enter_pan_number)
                        Snackbar.make(fragment.b!!.d as View, msg,
                            Snackbar.LENGTH_SHORT
                        ).show()
                    }
                    // The pattern needs exactly ten uppercase characters: three letters, a literal
                    // P, a letter, four digits and a letter. For example, ABCPD1234E passes, while
                    // abcpd1234e fails because the input is not uppercased first.
                    !"^[A-Z]{3}P[A-Z][0-9]{4}[A-Z]$".toRegex().matches(pan) -> {
                        val msg = fragment.resources.getString(R.string.enter_valid_pan_number)
                        Snackbar.make(fragment.b!!.d as View, msg,
                            Snackbar.LENGTH_SHORT
                        ).show()
                    }
                    !isChecked -> {
                        val msg = fragment.resources.getString(R.string.check_box_confirmation)
                        Snackbar.make(fragment.b!!.d as View, msg,
                            Snackbar.LENGTH_SHORT
                        ).show()
                    }
                    else -> {
                        // When the auth key is null, the click does nothing: no message appears
                        // and the button stays enabled.
                        if (fragment.authKey == null) return
                        (fragment.b!!.e as View).isEnabled = false
                        fragment.loadingDialog.showDialog()
                        val request = UpdatePANRequest().apply { this.pan = pan}
                        fragment.authKey?.let { fragment.viewModel.updatePAN(it, request) }
                    }
                }
            }
            9 -> (target as RejectedCustomerDialog).run{
                rejectionHandler?.invoke()
                dismiss()
            }
            10 -> (target as w9.k_2).q()
            11 -> (target as ActivityBankAccountDetails).binding.bankName.showDropDown()
            12 -> {
                // isEligible is saved before LoanStepsActivity opens with redirection fetch-pan.
                // This activity is then finished, so pressing back does not return to it.
                SecurePreferences(target as ActivityEligibilityCheck).putBoolean("isEligible", true)
                val intent = Intent(target, LoanStepsActivity::class.java)
                intent.putExtra("redirection", "fetch-pan")
                target.startActivity(intent)
                target.finish()
            }
            13 -> {
                val intent = Intent(target as ActivityPaymentFailure, ActivityRepayment::class.java).apply {
                    // With CLEAR_TOP and SINGLE_TOP together, an existing ActivityRepayment in the
                    // task is reused and the activities above it are cleared, rather than a new
                    // instance being created.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
                target.startActivity(intent)
                target.finish()
            }
            14 -> {
                val activity = target as ActivityWelcome
                val connectivityManager = activity.getSystemService(ConnectivityManager::class.java)

                // Check for internet connection
                val network: Network? = connectivityManager.activeNetwork
                val capabilities = network?.let { connectivityManager.getNetworkCapabilities(it) }
                if (network == null || capabilities == null ||
                    !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ||
                    !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                ) {
                    // A failed check only shows this snackbar, and execution goes on to the
                    // location or state request below. Type 16 stops instead.
                    val msg = activity.resources.getString(R.string.no_internet_connection)
                    Snackbar.make(activity.binding.root, msg,
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
                // Check if location is required
                if (activity.isLocationRequired == true) {
                    // Both coordinates must be set. If either one is missing, the branch treats
                    // the location as absent.
                    if (activity.latitude != null && activity.longitude != null) {
                        // Proceed with coordinates
                        activity.submitCustomerLocation()
                    } else if (!activity.isLocating) {
                        // Fetch location if not currently locating
                        activity.requestNextPermission()
                    }
                } else {
                    // When no location is required, the customer state is created with both
                    // coordinates null.
                    if (!activity.authToken.isNullOrEmpty()) {
                        val updateRequest = UpdateLocationUpdateRequest(null, null)
                        activity.viewModel.createCustomerState(activity.authToken,updateRequest)
                    } else {
                        // A missing token is reported through AppMessenger and shown in a toast,
                        // and no request is sent.
                        val msg = activity.getString(R.string.xcc_auth_missing)
                        val ctx = activity.getString(R.string.permission_xcc_auth_context)
                        AppMessenger.reportMessage(msg, ctx)
                        Toast.makeText(activity, "Authentication token is missing!", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            15 -> {
                val activity = target as LoanStatementDetailsActivity
                // Opens contactUsUrl in WebViewActivity under the contact-us header. No network
                // check is made here.
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("header", activity.resources.getString(R.string.contact_us_header))
                intent.putExtra("web_url", activity.contactUsUrl)
                activity.startActivity(intent)
            }
            16 -> {
                val activity = target as MobileNumberActivity
                // The input is trimmed before validation, so surrounding spaces do not make a
                // valid number fail.
                val mobile = activity.binding.etPhoneNumber.text.toString().trim()

                // Check for internet connection
                val connectivityManager = activity.getSystemService(ConnectivityManager::class.java)
                val network: Network? = connectivityManager.activeNetwork
                // Only a validated internet connection reaches the input checks. Every other path
                // falls through to the no-internet snackbar at the end.
                if (network != null) {
                    val capabilities = connectivityManager.getNetworkCapabilities(network)
                    if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                        // Proceed with OTP sending
                        if (!activity.binding.checkboxConfirm.isChecked) {
                            val msg = activity.resources.getString(R.string.check_box_confirmation)
                            Snackbar.make(activity.binding.root, msg,
                                Snackbar.LENGTH_SHORT
                            ).show()
                        } else if (!MobileNumberValidator.isValid(mobile)) {
                            val msg = activity.resources.getString(R.string.enter_valid_mobile)
                            Snackbar.make(activity.binding.root, msg,
                                Snackbar.LENGTH_SHORT
                            ).show()
                        } else {
                            // The country code is always +91, and the trimmed number is sent
                            // without a prefix.
                            val mobileNumberRequest = MobileNumberRequest(
                                phone = mobile,
                                countryCode = "+91"
                            )
                            // The button is disabled to prevent repeated OTP requests, and nothing
                            // in this branch re-enables it.
                            activity.binding.btnSendOTP.isEnabled = false
                            activity.viewModel.sendOTP(mobileNumberRequest)
                        }
                        // Returning here skips the no-internet snackbar below, including when
                        // validation has failed.
                        return
                    }
                }
                val msg = activity.resources.getString(R.string.no_internet_connection)
                Snackbar.make(activity.binding.root, msg,
                    Snackbar.LENGTH_SHORT
                ).show()
            }
            17 -> (target as PdfActivity).finish()
            else -> (target as ToolBoxView).run {
                // When i is non-null, the click is passed to it with this view and the annotate
                // path is skipped. That path runs only when i is null.
                i?.onClick(this) ?: run {
                    e?.let { document ->
                        val context = context
                        val uri = (document as PdfDocument).uri
                        // This ANNOTATE intent, with read permission on the PDF URI, is used only
                        // to check that some activity can handle it. The intent actually launched
                        // comes from a().
                        val intent = Intent("android.intent.action.ANNOTATE").apply {
                            addCategory(Intent.CATEGORY_DEFAULT)
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            setDataAndType(uri, "application/pdf")
                        }
                        // If no activity resolves, b() is called and nothing is launched.
                        if (intent.resolveActivity(context.packageManager) == null) {
                            b()
                        } else {
                            // e is read again here, so a document cleared since the first check
                            // stops the launch.
                            e?.let { current ->
                                val annotateIntent: Intent
                                val startContext: Context
                                try {
                                    annotateIntent = a((current as PdfDocument).uri)
                                    startContext = getContext()
                                } catch (ex: Exception) {
                                    // Only NullPointerException and ActivityNotFoundException fall
                                    // back to b(). Any other exception is rethrown out of onClick.
                                    if (ex !is NullPointerException && ex !is ActivityNotFoundException) {
                                        throw ex
                                    }
                                    b()
                                    return
                                }
                                try {
                                    startContext.startActivity(annotateIntent)
                                } catch (ex: Exception) {
                                    // Launch failures are ignored
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
