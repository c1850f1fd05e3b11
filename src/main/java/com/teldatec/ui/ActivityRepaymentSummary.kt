/*
 * Shows the details of one loan and its next repayment on a screen, using a loan model passed in
 * the starting intent. onCreate inflates the layout and checks that every required view exists,
 * then wraps the ones it needs in a binding. It next subscribes four callbacks to the view model's
 * responses, fills the labels and one schedule row from the loan data, and wires the pay button
 * and a result launcher. onDestroy releases the launcher and the loading dialog.
 */
package com.teldatec.ui

import app.loans.ui.ActionClickListener
import app.loans.ui.MixedListAdapter
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindings.PersonalDetailsBinding
import app.ui.callbacks.RepaymentSummaryCallback
import com.appsflyer.internal.n_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.teldatec.R
import com.teldatec.models.LoanRepaymentModel
import com.teldatec.models.PaymentItem
import com.teldatec.viewmodel.RepaymentSummaryViewModel
import io.sentry.internal.debugmeta.TaggedWrapper
import java.text.SimpleDateFormat
import java.util.Locale
import app.ui.callbacks.ObserverFunctionAdapter
import storage.SecurePreferences
import app.events.DispatchTask
import androidx.viewbinding.ViewBindings

class ActivityRepaymentSummary : Hilt_ActivityRepaymentSummary() {

    /**
     * Assigned in onCreate before setContentView; any read before that throws because the property
     * is lateinit.
     */
    lateinit var binding: PersonalDetailsBinding
    /**
     * The viewModels delegate creates the view model lazily on first access and keeps it across
     * configuration changes for this activity.
     */
    val repaymentSummaryViewModel: RepaymentSummaryViewModel by viewModels()
    lateinit var loadingDialog: TaggedWrapper
    /**
     * Registered at the end of onCreate and set back to null in onDestroy, so it is non-null only
     * between those two calls.
     */
    var resultLauncher: ActivityResultLauncher<Intent>? = null

    lateinit var recyclerView: RecyclerView
    lateinit var adapter: MixedListAdapter
    var timeoutMillis = 3000L
    /**
     * Holds the stored auth value read in onCreate; it stays null if nothing is stored under that
     * key.
     */
    var authToken: String? = null

    companion object {
        const val DEFAULT_ZERO = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = false
        }

        // Every view listed here is required; a missing one fails with its resource name
        val rootView = layoutInflater.inflate(R.layout.activity_loan_repayment_summary, null, false)
        // The id is updated before each lookup so that missingView reports the view that was
        // actually being checked; each update must come before its lookup.
        var missingId = R.id.btnBack
        // Returning Nothing lets this function sit on the right of the elvis operator, so each
        // looked-up view becomes non-null.
        fun missingView(): Nothing = throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(missingId))
        if (ViewBindings.findChildViewById<View>(rootView, R.id.btnBack) as ImageButton? == null) missingView()
        missingId = R.id.btnMakePayment
        val btnMakePayment = ViewBindings.findChildViewById<View>(rootView, R.id.btnMakePayment) as MaterialButton?
            ?: missingView()
        missingId = R.id.cardPaymentSchedule
        if (ViewBindings.findChildViewById<View>(rootView, R.id.cardPaymentSchedule) as MaterialCardView? == null) missingView()
        missingId = R.id.loanCard
        if (ViewBindings.findChildViewById<View>(rootView, R.id.loanCard) as MaterialCardView? == null) missingView()
        // The layout's root must be a ConstraintLayout, otherwise this cast throws
        // ClassCastException.
        val root = rootView as ConstraintLayout
        missingId = R.id.recyclerView
        if (ViewBindings.findChildViewById<View>(rootView, R.id.recyclerView) as RecyclerView? == null) missingView()
        missingId = R.id.relLatePaymentFees
        val relLatePaymentFees = ViewBindings.findChildViewById<View>(rootView, R.id.relLatePaymentFees) as RelativeLayout?
            ?: missingView()
        missingId = R.id.relOverdueInterestAmount
        val relOverdueInterestAmount =
            ViewBindings.findChildViewById<View>(rootView, R.id.relOverdueInterestAmount) as RelativeLayout? ?: missingView()
        missingId = R.id.title
        if (ViewBindings.findChildViewById<View>(rootView, R.id.title) as TextView? == null) missingView()
        missingId = R.id.topBackground
        if (ViewBindings.findChildViewById<View>(rootView, R.id.topBackground) == null) missingView()
        missingId = R.id.tvApprovedLimit
        val tvApprovedLimit = ViewBindings.findChildViewById<View>(rootView, R.id.tvApprovedLimit) as TextView?
            ?: missingView()
        missingId = R.id.tvApprovedLimitLabel
        if (ViewBindings.findChildViewById<View>(rootView, R.id.tvApprovedLimitLabel) as TextView? == null) missingView()
        missingId = R.id.txtAmountDisbursed
        val txtAmountDisbursed = ViewBindings.findChildViewById<View>(rootView, R.id.txtAmountDisbursed) as TextView?
            ?: missingView()
        missingId = R.id.txtAmountInterest
        val txtAmountInterest = ViewBindings.findChildViewById<View>(rootView, R.id.txtAmountInterest) as TextView?
            ?: missingView()
        missingId = R.id.txtLatePaymentFee
        val txtLatePaymentFee = ViewBindings.findChildViewById<View>(rootView, R.id.txtLatePaymentFee) as TextView?
            ?: missingView()
        missingId = R.id.txtLoanId
        val txtLoanId = ViewBindings.findChildViewById<View>(rootView, R.id.txtLoanId) as TextView? ?: missingView()
        missingId = R.id.txtLoanStatus
        val txtLoanStatus = ViewBindings.findChildViewById<View>(rootView, R.id.txtLoanStatus) as TextView? ?: missingView()
        missingId = R.id.txtLoanTenure
        val txtLoanTenure = ViewBindings.findChildViewById<View>(rootView, R.id.txtLoanTenure) as TextView? ?: missingView()
        missingId = R.id.txtOverdueIntersetAmountText
        val txtOverdueIntersetAmountText =
            ViewBindings.findChildViewById<View>(rootView, R.id.txtOverdueIntersetAmountText) as TextView? ?: missingView()
        missingId = R.id.txtRepaymentAmount
        val txtRepaymentAmount = ViewBindings.findChildViewById<View>(rootView, R.id.txtRepaymentAmount) as TextView?
            ?: missingView()
        missingId = R.id.txtRepaymentDate
        val txtRepaymentDate = ViewBindings.findChildViewById<View>(rootView, R.id.txtRepaymentDate) as TextView?
            ?: missingView()
        // Only the views used later are stored; the others are checked for presence but not kept.
        binding = PersonalDetailsBinding(
            root, btnMakePayment, relLatePaymentFees, relOverdueInterestAmount, tvApprovedLimit,
            txtAmountDisbursed, txtAmountInterest, txtLatePaymentFee, txtLoanId, txtLoanStatus,
            txtLoanTenure, txtOverdueIntersetAmountText, txtRepaymentAmount, txtRepaymentDate
        )
        setContentView(binding.root)

        // The layout must contain a view with the id main. With edge-to-edge enabled, the system
        // bar insets become its padding so content is not drawn under the bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        authToken = SecurePreferences(this).getString("xcc-auth")
        SecurePreferences(this).getString("google_advertising_id")
        loadingDialog = TaggedWrapper(this)

        // Each response stream gets its own callback, told apart by the indices 0 to 3. All four
        // use this activity as the lifecycle owner.
        repaymentSummaryViewModel.getPayInResponse.observe(
            this, ObserverFunctionAdapter(17, RepaymentSummaryCallback(this, 0)))

        repaymentSummaryViewModel.updateCustomerWorkFlowResponse.observe(
            this, ObserverFunctionAdapter(17, RepaymentSummaryCallback(this, 1)))
        repaymentSummaryViewModel.getStateResponse.observe(
            this, ObserverFunctionAdapter(17, RepaymentSummaryCallback(this, 2)))
        repaymentSummaryViewModel.updateErrorMessageResponse.observe(
            this, ObserverFunctionAdapter(17, RepaymentSummaryCallback(this, 3)))

        // This must run before setupDataAndAdapter, which reads the lateinit recyclerView.
        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)


        val intent = intent
        // The result is null when the intent has no such extra. In that case every label keeps its
        // layout text, the list is empty and the click listener receives null.
        val loanData = intent.getParcelableExtra<LoanRepaymentModel>("loan_data")

        if (loanData != null) {
            val loanDetails = loanData.loanDetails

            // A string template prints a null value as the text null, so a missing amount shows as
            // ₹null.
            binding.txtRepaymentAmount.text = "₹${loanDetails?.emiDueAmount}"
            binding.txtLoanId.text = loanDetails?.loanAccountNumber
            binding.txtLoanStatus.text = loanDetails?.loanTimelineStatus
            binding.txtLoanTenure.text = loanDetails?.loanTenureInDays
            binding.txtAmountDisbursed.text = "₹${loanDetails?.principalLoanAmount}"
            binding.tvApprovedLimit.text = "₹${loanDetails?.emiDueAmount}"
            // The date is reordered from year-month-day to day-month-year. A text that does not
            // start with a date in that form makes parse throw ParseException. A null due date
            // leaves the label with null text.
            binding.txtRepaymentDate.text = loanDetails?.emiDueDate?.let { originalDate ->
                val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                val date = inputFormat.parse(originalDate)
                outputFormat.format(date!!)
            }
            binding.txtAmountInterest.text = "₹${loanDetails?.totalInterestAmount}"
            // Only the exact texts ACTIVE and OVERDUE change the fee rows and the chip. Any other
            // status, null included, only turns the status text green and leaves the rows as the
            // layout sets them.
            if (loanDetails?.loanTimelineStatus == "ACTIVE") {
                binding.relLatePaymentFees.visibility = View.GONE
                binding.relOverdueInterestAmount.visibility = View.GONE
                binding.txtLoanStatus.background = resources.getDrawable(R.drawable.green_chip)
                binding.btnMakePayment.backgroundTintList = ContextCompat.getColorStateList(this, R.color.light_blue)

            } else if (loanDetails?.loanTimelineStatus == "OVERDUE") {
                binding.txtLoanStatus.background = resources.getDrawable(R.drawable.red_chip)
                binding.relLatePaymentFees.visibility = View.VISIBLE
                binding.relOverdueInterestAmount.visibility = View.VISIBLE
                // The overdue charges and the late fee are filled in only on this branch, so they
                // are shown only when the status is OVERDUE.
                binding.txtOverdueIntersetAmountText.text = "₹${loanDetails?.overDueCharges}"
                binding.txtLatePaymentFee.text = "₹${loanDetails?.lateFees}"
                binding.btnMakePayment.backgroundTintList = ContextCompat.getColorStateList(this, R.color.red)
            } else {
                binding.txtLoanStatus.setTextColor(getColor(R.color.green))
            }
        }

        setupDataAndAdapter(loanData)
        binding.btnMakePayment.setOnClickListener(ActionClickListener(2, loanData, this))
        // Activity result launchers must be registered before the activity reaches the STARTED
        // state, which is why this happens in onCreate.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), DispatchTask(10, this))

    }

    /**
     * Closes the screen without setting a result.
     */
    fun onClickBack(view: View) {
        finish()
    }

    /**
     * Builds at most one row. With a due date and an amount of 500, the list holds one item
     * showing that date and ₹500. Without a due date, listOfNotNull gives an empty list and the
     * recycler shows nothing.
     */
    private fun setupDataAndAdapter(loanData: LoanRepaymentModel?) {
        val paymentItem = loanData?.loanDetails?.emiDueDate?.let {
            PaymentItem(1, it, "₹${loanData?.loanDetails?.emiDueAmount}", false)
        }

        val mixedItems = listOfNotNull(paymentItem)
        // Each call replaces the adapter field and the adapter attached to the recycler.
        adapter = MixedListAdapter (1 ,mixedItems)
        recyclerView.adapter = adapter
    }

    override fun onDestroy() {
        super.onDestroy()
        resultLauncher = null
        // Reading value from the Lazy runs its initializer if it has not yet run, so this check
        // can create the dialog.
        val dialog = (loadingDialog.secondary as Lazy<*>).value as Dialog?
        if (dialog != null && dialog.isShowing) {
            // Only a dialog that is still showing gets this call, and its dismiss listener is then
            // removed.
            loadingDialog.n()
            ((loadingDialog.secondary as Lazy<*>).value as Dialog?)?.setOnDismissListener(null)
        }
        // The posted task runs 100 ms later on the root view's message queue, after this method
        // has returned.
        binding.root.postDelayed(n_2(8), 100L)
    }

}
