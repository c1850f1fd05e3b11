/*
 * Collects a bank account's IFSC, account number, bank name and a confirmation tick, validates
 * them field by field, and submits a CREATE_NEW savings-account request through
 * PannydropViewModel.initiatePanny. onCreate inflates the layout and checks that every required
 * view exists. It then reads the auth token and checkbox text from SecurePreferences, subscribes
 * to four view-model LiveData streams and asks for the bank list. redirectToSetAutoDebit is the
 * submit path: it disables the send button before calling the view model. The initiation observer
 * re-enables the button itself only when the account is already present, and hands every other
 * reply to BankAccountDetailsCallback with code 4.
 */
package com.teldatec.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBindings
import bindings.AadhaarFragmentBinding
import app.ui.callbacks.BankAccountDetailsCallback
import com.google.android.material.snackbar.Snackbar
import com.teldatec.R
import com.teldatec.models.AccountDetails
import com.teldatec.models.AccountRequest
import com.teldatec.utils.CustomerStateRouter
import com.teldatec.utils.OneShot
import app.loan.repository.ErrorResponse
import com.teldatec.viewmodel.PannydropViewModel
import io.sentry.internal.debugmeta.TaggedWrapper
import storage.SecurePreferences

class ActivityBankAccountDetails : Hilt_ActivityBankAccountDetails() {


    /**
     * Created lazily by viewModels() on first access and kept across configuration changes, so the
     * observers registered in onCreate and the calls in redirectToSetAutoDebit share one instance.
     */
    val viewModel: PannydropViewModel by viewModels()



    /**
     * Assigned in onCreate only after every required view is found; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: AadhaarFragmentBinding

    /**
     * Assigned near the end of onCreate and used by the duplicate-account branch,
     * redirectToSetAutoDebit and onDestroy; as a lateinit it throws if touched before that
     * assignment.
     */
    lateinit var loadingDialog: TaggedWrapper
    /**
     * Read once from SecurePreferences under "xcc-auth"; while it is null, neither the bank-list
     * request nor the account submission is sent.
     */
    var xccAuthToken: String? = null

    /**
     * finishAffinity closes this activity together with the activities below it in the task that
     * share its affinity, not just this screen.
     */
    fun onClickBack(view: View) {
        finishAffinity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Setting isAppearanceLightStatusBars to false gives light status-bar icons; because
        // drawing is edge-to-edge, the insets listener below has to pad the content.
        WindowCompat.getInsetsController(
            window,
            window.decorView
        ).isAppearanceLightStatusBars = false
        // Inflated without a parent, so the root's layout params take effect only once
        // setContentView attaches it.
        val view = layoutInflater.inflate(R.layout.activity_bank_account_details, null, false)
        // Bind the required views; missingId tracks the first view that could not be found
        var missingId = R.id.backArrow
        // The block yields a binding only when every lookup succeeds; the first failed lookup
        // returns null, leaving missingId at that view's ID. Views such as backArrow or titleText
        // are checked but not kept, yet their absence still stops the screen.
        val inflatedBinding = run {
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.backArrow) == null) return@run null
            missingId = R.id.bottom
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.bottom) == null) return@run null
            missingId = R.id.btnSendOTP
            val sendOtpButton = ViewBindings.findChildViewById<Button>(view, R.id.btnSendOTP) ?: return@run null
            missingId = R.id.checkboxConfirm
            val confirmCheckbox =
                ViewBindings.findChildViewById<CheckBox>(view, R.id.checkboxConfirm) ?: return@run null
            missingId = R.id.etAccountHolderBank
            val bankName = ViewBindings.findChildViewById<AutoCompleteTextView>(view, R.id.etAccountHolderBank)
                ?: return@run null
            missingId = R.id.etAccountNumber
            val accountNumber =
                ViewBindings.findChildViewById<EditText>(view, R.id.etAccountNumber) ?: return@run null
            missingId = R.id.etConfirmAccountNumber
            val confirmAccountNumber =
                ViewBindings.findChildViewById<EditText>(view, R.id.etConfirmAccountNumber) ?: return@run null
            missingId = R.id.etIFSC
            val ifsc = ViewBindings.findChildViewById<EditText>(view, R.id.etIFSC) ?: return@run null
            missingId = R.id.headerLayout
            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.headerLayout) == null) return@run null
            missingId = R.id.layIFSC
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layIFSC) == null) return@run null
            // The root must be a ConstraintLayout, or this cast throws ClassCastException instead
            // of reaching the missing-view report.
            val root = view as ConstraintLayout
            missingId = R.id.titleText
            if (ViewBindings.findChildViewById<TextView>(view, R.id.titleText) == null) return@run null
            missingId = R.id.tvAccountHolderName
            if (ViewBindings.findChildViewById<TextView>(view, R.id.tvAccountHolderName) == null) return@run null
            missingId = R.id.tvAccountNumber
            if (ViewBindings.findChildViewById<TextView>(view, R.id.tvAccountNumber) == null) return@run null
            missingId = R.id.tvConfirmAccountNumber
            if (ViewBindings.findChildViewById<TextView>(view, R.id.tvConfirmAccountNumber) == null) return@run null
            missingId = R.id.tvIFSC
            if (ViewBindings.findChildViewById<TextView>(view, R.id.tvIFSC) == null) return@run null
            missingId = R.id.tvIFSCNote
            if (ViewBindings.findChildViewById<TextView>(view, R.id.tvIFSCNote) == null) return@run null
            // Only the root and six form views are kept; the rest of the activity reaches the form
            // through these fields.
            AadhaarFragmentBinding(
                root,
                sendOtpButton,
                confirmCheckbox,
                bankName,
                accountNumber,
                confirmAccountNumber,
                ifsc
            )
        }
        if (inflatedBinding == null) {
            // getResourceName returns the full name, for example "com.teldatec:id/etIFSC", so the
            // exception names the exact view.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = inflatedBinding
        setContentView(binding.root)
        // Apply insets to root view
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Padding by the system-bar insets keeps content clear of the status and navigation
            // bars; returning the insets unchanged lets child views receive them too.
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        xccAuthToken = SecurePreferences(this).getString("xcc-auth")
        SecurePreferences(this).getString("google_advertising_id")
        // Load checkbox text from preferences
        val checkboxText = SecurePreferences(this).getSectionString(
            "ADD_BANK",
            "BANK_ACCOUNT_DETAILS_CONFIRMATION"
        )
        // When no text is stored for ADD_BANK / BANK_ACCOUNT_DETAILS_CONFIRMATION, the checkbox
        // keeps the text from the layout.
        checkboxText?.let { binding.confirmCheckbox.text = it }


        /** Observe state response */
        viewModel.getStateResponse.observe(this, BankAccountDetailsCallback(this, 2))

        /** Observe success response */
        viewModel
            .updateErrorMessageResponse
            .observe(this, BankAccountDetailsCallback(this, 1))

        /** Observe bank list response */
        viewModel.getBankResponse.observe(this, BankAccountDetailsCallback(this, 3))

        /** Observe penny drop initiation response */
        viewModel.initiatePannydropResponse.observe(this) { response ->
            // A refused duplicate gets its own message; every other reply goes to the router.
            val result = (response as? OneShot)?.value
            // A reply that is not a OneShot gives a null result here and goes to the else branch,
            // as does any ErrorResponse whose message lacks ACCOUNT_ALREADY_PRESENT.
            if (result is ErrorResponse && result.responseMessage.contains("ACCOUNT_ALREADY_PRESENT")) {
                // take() is called on the wrapper only in this branch, because here the reply is
                // handled locally instead of being passed on whole.
                response.take()
                loadingDialog.n()
                // The button was disabled on submit; re-enabling it lets the user correct the
                // account number and send again.
                binding.sendOtpButton.isEnabled = true
                Snackbar.make(
                    binding.root,
                    "This account number already added",
                    Snackbar.LENGTH_LONG
                ).show()
            } else {
                BankAccountDetailsCallback(this, 4).invoke(response)
            }
        }

        // Assigned after the observers are registered; LiveData delivers to them only once the
        // activity is started, which happens after onCreate returns, so the branch above finds it
        // set.
        loadingDialog = TaggedWrapper(this)

        /** Call bank list API */
        xccAuthToken?.let { viewModel.getBankList(it) }

        /** Handle back press */
        onBackPressedDispatcher.addCallback(this) { BankAccountDetailsCallback(this@ActivityBankAccountDetails, 0).invoke(this) }

    }

    override fun onDestroy() {
        super.onDestroy()

        loadingDialog.n()

    }


    /**
     * Checks fields in a fixed order (IFSC, account number, bank name, confirmation, checkbox) and
     * returns at the first failure, so only one field shows an error and takes focus at a time.
     * Values are trimmed, so surrounding spaces never reach the request.
     */
    fun redirectToSetAutoDebit(view: View) {
        val ifsc = binding.ifsc.text.toString().trim()
        val accountNumber = binding.accountNumber.text.toString().trim()
        val bankName = binding.bankName.text.toString().trim()
        val confirmAccNumber = binding.confirmAccountNumber.text.toString().trim()

        // Validate IFSC
        if (ifsc.isEmpty()) {
            binding.ifsc.error = getString(R.string.enter_your_ifsc)
            binding.ifsc.requestFocus()
            return
        }

        // The value must be four uppercase letters, a literal 0, then six uppercase letters or
        // digits. "SBIN0001234" passes, but "sbin0001234" fails because input is not uppercased,
        // and a 10-character code fails too.
        if (!ifsc.matches(Regex("^[A-Z]{4}0[A-Z0-9]{6}$"))) {
            binding.ifsc.error = getString(R.string.invalid_ifsc)
            binding.ifsc.requestFocus()
            return
        }

        // Validate Account Number
        if (accountNumber.isEmpty()) {
            binding.accountNumber.error = getString(R.string.enter_your_account_number)
            binding.accountNumber.requestFocus()
            return
        }
        // Only length is checked: "12345678" (8 characters) is rejected, any 9-character value
        // passes, and non-digit characters are not filtered here.
        if (accountNumber.length < 9) {
            binding.accountNumber.error = getString(R.string.short_account_number)
            binding.accountNumber.requestFocus()
            return
        }

        // Validate Bank Name (required + list check)
        if (bankName.isEmpty()) {
            binding.bankName.error = getString(R.string.enter_your_bank_name)
            binding.bankName.requestFocus()
            return
        }
        // Passes only when bankNames holds the typed name ignoring case, e.g. "state bank" matches
        // "State Bank". bankNames starts as an empty list, so no name can pass until it is filled.
        if (bankNames.none { it.equals(bankName, ignoreCase = true) }) {
            binding.bankName.error = "Please select a valid bank from the list"
            binding.bankName.requestFocus()
            return
        }

        // Validate Confirm Account Number
        if (confirmAccNumber.isEmpty()) {
            binding.confirmAccountNumber.error = getString(R.string.please_confirm_account_number)
            binding.confirmAccountNumber.requestFocus()
            return
        }

        // Plain string comparison after trimming, so "0012345678" and "12345678" count as
        // different.
        if (confirmAccNumber != accountNumber) {
            binding.confirmAccountNumber.error = getString(R.string.not_match_account_number)
            binding.confirmAccountNumber.requestFocus()
            return
        }

        // Validate Checkbox
        if (!binding.confirmCheckbox.isChecked) {
            val message = getString(R.string.check_box_confirmation)
            Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
            return
        }

        // All good → create request
        val accountDetails = AccountDetails(accountNumber, ifsc, "SAVINGS", bankName)
        // The account type is fixed to SAVINGS and the request type to CREATE_NEW; only the three
        // typed values vary.
        val accountRequest = AccountRequest("CREATE_NEW", accountDetails)

        // Without a token the method ends silently, with the button still enabled and no message
        // shown.
        if (xccAuthToken == null) return
        // Disabled before the call so repeated taps cannot send duplicate requests; the
        // duplicate-account branch in onCreate turns it back on.
        binding.sendOtpButton.isEnabled = false

        loadingDialog.t()
        xccAuthToken?.let { viewModel.initiatePanny(it,  accountRequest) }
    }


    companion object {
        const val defaultCode = 0
    }
    var timeoutMillis: Long = 3000L // 3 seconds
    /**
     * Read by the bank-name check in redirectToSetAutoDebit; as a var it can be replaced with a
     * new list at any time.
     */
    var bankNames = listOf<String>()
}
