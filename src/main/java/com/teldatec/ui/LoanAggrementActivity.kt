/*
 * Shows a loan agreement screen. onCreate parses the KYC JSON from the "data" extra into the
 * amount and repayment-date fields, links part of the consent text to the configured privacy
 * policy URL, and fills the partner and checkbox text from SecurePreferences config. Back presses,
 * clicks and view-model results go to LoanAgreementCallback or LoanAgreementClickListener objects,
 * each built with this activity and a numeric code. redirectToDisbursal checks the OTP, the
 * consent checkbox and a validated network, then launches the OTP submission on an IO coroutine
 * scope. onDestroy cancels that scope and any resend countdown, and it relies on loadingDialog
 * having been set in onCreate.
 */
package com.teldatec.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.Observer
import ui.timers.ResendTimer
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.teldatec.R
import com.teldatec.models.KYCData
import androidx.lifecycle.MultiStateSuspendLambda
import com.teldatec.utils.ClickableItem
import com.teldatec.utils.CustomerStateRouter
import app.ui.callbacks.LoanAgreementCallback
import app.ui.callbacks.LoanAgreementClickListener
import com.teldatec.viewmodel.LoanAggrementViewModel
import io.sentry.internal.debugmeta.TaggedWrapper
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import storage.SecurePreferences
import ub.LoanAgreementBinding

class LoanAggrementActivity : Hilt_LoanAggrementActivity() {

    /**
     * The viewModels() delegate creates the view model lazily, scopes it to this activity and
     * keeps it across configuration changes, so the observed responses outlive a rotation.
     */
    internal val viewModel: LoanAggrementViewModel by viewModels()

    internal lateinit var loadingDialog: TaggedWrapper
    /**
     * SupervisorJob keeps one failed coroutine from cancelling the others in this scope, and
     * onDestroy cancels the whole scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    internal lateinit var binding: LoanAgreementBinding
    private var intentData: String? = null
    internal var authToken: String? = null
    internal var timeoutMillis: Long = 3000
    private var countDownTimer: CountDownTimer? = null

    /**
     * Cancelling the previous timer before starting a new one keeps only one countdown alive, so
     * repeated resends never leave two timers running.
     */
    internal fun startResendTimer() {
        binding.tvResend.isEnabled = false
        countDownTimer?.cancel()  // Cancel existing timer

        countDownTimer = ResendTimer(this, 3).start()
    }


    /**
     * finishAffinity closes this activity and every activity below it in the task that shares its
     * affinity, not just this screen.
     */
    fun onClickBack(view: View) {
        finishAffinity()
    }

    @SuppressLint("HardwareIds")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.isAppearanceLightStatusBars = false
        binding = LoanAgreementBinding.inflate(layoutInflater)
        // The token is read once here, so a token stored later is not seen until the activity is
        // recreated.
        authToken = SecurePreferences(this).getString("xcc-auth")
        // Back closes the task (LoanAgreementCallback 0), as onClickBack does.
        onBackPressedDispatcher.addCallback(this) { LoanAgreementCallback(this@LoanAggrementActivity, 0).invoke(this) }
        SecurePreferences(this).getString("google_advertising_id") // Fetch Google Advertising ID


        setContentView(binding.root)

        // With edge-to-edge drawing the content would sit under the system bars, so the root view
        // is padded by their insets, and returning insets unconsumed lets child views still
        // receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(
                left = systemBars.left,
                top = systemBars.top,
                right = systemBars.right,
                bottom = systemBars.bottom
            )
            insets
        }

        loadingDialog = TaggedWrapper(this)

        // Without this extra the amount and date views keep their layout defaults.
        intentData = intent.getStringExtra("data")

        if (intentData != null) {
            val data: KYCData = Gson().fromJson(intentData, KYCData::class.java)

            binding.txtLoanAmount.text = "₹" + data.loanAmount
            binding.txtAmountToBeCredit.text = "₹" + data.disbursementAmount
            binding.txtRepaymentAmount.text = "₹" + data.repaymentAmount

            // Only the first schedule entry is shown, and an empty schedule throws
            // IndexOutOfBoundsException here.
            val repaymentSchedularDate = data.repaymentSchedule[0].toString()

            // A value in year-month-day form such as Y-M-D is printed as D-M-Y. Text that does not
            // match the input pattern makes parse throw ParseException.
            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())

            // Parse the input date
            val date = inputFormat.parse(repaymentSchedularDate)

            // Format it to dd-MM-yyyy
            val formattedDate = outputFormat.format(date!!)
            binding.txtRepaymentDate.text = formattedDate

        }

        val confirmationText =
            getString(R.string.loan_aggrement_confirmation)
        val spanText =
            getString(R.string.loan_aggrement_span)

        val securePreferences = SecurePreferences(this)
        securePreferences.getConfigString("LOAN_AGREEMENT", "PRIVACY_POLICY_URL")
        securePreferences.getConfigString("LOAN_AGREEMENT", "TERMS_CONDITIONS_URL")

        // 1. Define Span Texts
        val spanA = spanText
        // 2. Define Actions
        val spanAAction: () -> Unit = {
            val code = SecurePreferences(this).getConfigString("LOAN_AGREEMENT", "PRIVACY_POLICY_URL")
            code?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
        }
        CustomerStateRouter.applyClickableSpans(binding.txtTnC,
            fullText = confirmationText, clickableItems = listOf(
                ClickableItem(
                    text = spanA,
                    color = getColor(R.color.colorSecondary),
                    action = spanAAction
                )
            )
        )
        // Display the retrieved values somewhere in your UI
        val partnerPreferences = SecurePreferences(this)
        var mAgency = partnerPreferences.getConfigString("LOAN_AGREEMENT", "NBFC_NAME")
        var mConfirm =
            partnerPreferences.getStringOrNull("LOAN_AGREEMENT", "LOAN_DISBURSAL_PERMISSION")
        // The checkbox keeps its layout text unless a permission string is configured.
        mConfirm?.let {
            binding.checkboxConfirm.text = it
        }
        binding.tvApprovedLimit.text = "Lending Partner \n" + mAgency


        // Each response is observed with this activity's lifecycle, so the callbacks run on the
        // main thread only while the activity is started.
        viewModel.getStateResponse.observe(this, LoanAgreementCallback(this, 2))

        viewModel.updateErrorMessageResponse.observe(this, LoanAgreementCallback(this, 1))

        viewModel.initiateOTPResponse.observe(this, LoanAgreementCallback(this, 3))

        viewModel.submitOTPResponse.observe(this, LoanAgreementCallback(this, 4))

        binding.btnGetCode.text = resources.getString(R.string.get_code)

        // The get-code button uses listener code 0 and the resend text uses code 1.
        binding.btnGetCode.setOnClickListener(LoanAgreementClickListener(this, 0))

        binding.tvResend.setOnClickListener(LoanAgreementClickListener(this, 1))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope stops any OTP submission still in flight, so it cannot touch this
        // activity after it is destroyed.
        scope.cancel()
        loadingDialog.n() // Cleanup if activity is destroyed
        // Without this cancel the countdown would keep ticking against a destroyed activity.
        countDownTimer?.cancel()
    }

    /**
     * Checks run in a fixed order: OTP, then checkbox, then network. Each failure shows a Snackbar
     * and returns before the loading state or the submit button is touched.
     */
    fun redirectToDisbursal(view: View) {

        val enteredOtp = binding.etOtp.text.toString().trim()

        // Validate OTP input
        if (enteredOtp.isEmpty() || enteredOtp.length < 4) {
            Snackbar.make(
                binding.root,
                "Please enter a valid 4-digit OTP",
                Snackbar.LENGTH_SHORT
            ).show()
            return
        }

        // Ensure the checkbox is checked
        if (!binding.checkboxConfirm.isChecked) {
            val message = resources.getString(R.string.check_box_confirmation)
            Snackbar.make(
                binding.root,
                message,
                Snackbar.LENGTH_SHORT
            ).show()
            return
        }


        // Check if device is connected to the internet
        val connectivityManager =
            getSystemService(CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork
        val networkCapabilities = activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }

        // Both capabilities are required. A network that reports internet but has not passed
        // validation, or having no active network at all, shows the offline message.
        if (networkCapabilities == null || !networkCapabilities.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET) || !networkCapabilities.hasCapability(
                android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED
            )
        ) {
            val message = resources.getString(R.string.no_internet_connection)
            Snackbar.make(
                binding.root,
                message,
                Snackbar.LENGTH_SHORT
            ).show()
            return
        }

        loadingDialog.t()
        // Disabling the button blocks a second submission while this one is pending.
        binding.btnSendOTP.isEnabled = false


        // Submit the OTP in the background
        // This runs on the IO scope. The result arrives through submitOTPResponse, whose
        // observer runs on the main thread.
        scope.launch(block = MultiStateSuspendLambda(this@LoanAggrementActivity, enteredOtp, null, 17) as suspend CoroutineScope.() -> Unit)
    }
}
