/*
 * Shows a summary of a loan offer that arrives as JSON in the "data" intent extra, and builds the
 * request that accepts it. onCreate parses the extra into KYCData and reads only the first product
 * offer, its first offer and that offer's first schedule entry. A tenure in months shows a
 * schedule list with summed totals, while a tenure in days shows a single repayment. Back presses,
 * both view model responses and both link clicks go to LoanSummaryCallback or
 * LoanSummaryClickListener instances that differ only by an integer code. buildLoanSummaryRequest
 * parses the JSON kept in loanDataJson again, so it relies on onCreate having stored it.
 */
package com.teldatec.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.teldatec.R
import com.teldatec.models.KYCData
import com.teldatec.models.LoanDetails
import com.teldatec.models.LoanOfferAccepted
import com.teldatec.models.LoanSummaryRequest
import com.teldatec.models.PaymentItem
import com.teldatec.models.SelectedLoanOffer
import com.teldatec.models.Tenure
import com.teldatec.utils.formatRupee
import com.teldatec.utils.reformatDate
import com.teldatec.viewmodel.LoanSummaryViewModel
import dagger.hilt.android.AndroidEntryPoint
import io.sentry.internal.debugmeta.TaggedWrapper
import app.ui.callbacks.InsetsPaddingListener
import androidx.activity.addCallback
import app.loans.ui.MixedListAdapter
import storage.SecurePreferences
import ub.ActivityLoanSummaryBinding
import androidx.lifecycle.Observer
import app.ui.callbacks.LoanSummaryCallback
import app.ui.callbacks.LoanSummaryClickListener

@AndroidEntryPoint
class ActivityLoanSummary : Hilt_ActivityLoanSummary() {
    /**
     * Obtained through viewModels(), so the instance survives configuration changes and the
     * responses observed in onCreate come from the same object.
     */
    val viewModel: LoanSummaryViewModel by viewModels()
    /**
     * Stays null when the "data" extra is absent, and then none of the summary fields are filled.
     */
    private var loanDataJson: String? = null
    @JvmField var authToken: String? = null
    private lateinit var binding: ActivityLoanSummaryBinding
    /**
     * Assigned only on the month-tenure path, so it stays null for day-based loans.
     */
    private var paymentScheduleAdapter: MixedListAdapter? = null
    internal var activityHelper: TaggedWrapper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // False gives light status bar icons, which suit a dark background drawn behind the
        // edge-to-edge content.
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars =
            false

        binding = ActivityLoanSummaryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), InsetsPaddingListener(18))
        activityHelper =
            TaggedWrapper(this@ActivityLoanSummary)
        authToken = SecurePreferences(this@ActivityLoanSummary).getString("xcc-auth")

        // Inside the lambda, this is the OnBackPressedCallback, which is handed to the code 0
        // callback.
        onBackPressedDispatcher.addCallback(
            this
        ) { LoanSummaryCallback(this@ActivityLoanSummary, 0).invoke(this) }

        // Codes 1 and 2 let one callback class tell the KFA response apart from the sanction
        // letter response.
        viewModel.initiateKFAResponse.observe(this, Observer<Any>(LoanSummaryCallback(this@ActivityLoanSummary, 1)))
        viewModel.initiateSansionLetterResponse.observe(
            this,
            Observer<Any>(LoanSummaryCallback(this@ActivityLoanSummary, 2))
        )

        loanDataJson = intent.getStringExtra("data")

        if (loanDataJson != null) {
            val gson = Gson()

            val kycData = gson.fromJson(loanDataJson, KYCData::class.java)!!

            // Using getOrNull keeps empty lists from throwing; the values become null and the
            // fields below fall back to 0 or "".
            val productLoanOffer = kycData.productLoanOffers?.getOrNull(0)
            val loanOffer = productLoanOffer?.offers?.getOrNull(0)
            val amortizationSchedule = loanOffer?.amortizationSchedules?.getOrNull(0)

            // Both the approved limit and the principal show the product-level loanAmount, not an
            // amount from the offer.
            findViewById<TextView>(R.id.tvApprovedLimit).text =
                "₹${kycData.productLoanOffers?.getOrNull(0)?.loanAmount ?: 0}"
            findViewById<TextView>(R.id.txtRepaymentDate).text =
                reformatDate(amortizationSchedule?.endDate ?: "")
            findViewById<TextView>(R.id.txtPrincipalAmount).text =
                "₹${kycData.productLoanOffers?.getOrNull(0)?.loanAmount ?: 0}"
            findViewById<TextView>(R.id.txtProcessingFees).text =
                "₹${loanOffer?.feeDetails?.processingFee?.amount ?: 0}"
            findViewById<TextView>(R.id.txtDisbursalAmount).text =
                "₹${loanOffer?.amountDisbursable ?: 0}"
            findViewById<TextView>(R.id.txtTransferToBankAmount).text =
                "₹${loanOffer?.amountDisbursable ?: 0}"


            val months = loanOffer?.loanTenure?.months ?: 0
            val days = loanOffer?.loanTenure?.days ?: 0
            // For example, months 6 shows "6 Months", and months 0 with days 30 shows "30 Days".
            findViewById<TextView>(R.id.txtTenure).text =
                if (months > 0) "$months Months" else "$days Days"

            // Month-based loans show the full EMI schedule and totals; day-based loans a single repayment
            if (months > 0) {
                findViewById<CardView>(R.id.cardPaymentSchedule).visibility = View.VISIBLE
                findViewById<TextView>(R.id.txtRepayment).text = "Total Repayment Amount"
                findViewById<TextView>(R.id.txtInterest).text = "Total Interest Amount"

                val paymentList = mutableListOf<PaymentItem>()
                // Rows are numbered from 1, so the entry at index 0 becomes payment 1.
                loanOffer?.amortizationSchedules?.forEachIndexed { index, schedule ->
                    paymentList.add(
                        PaymentItem(
                            index + 1,
                            reformatDate(schedule.endDate ?: ""),
                            formatRupee(schedule.emi),
                            false
                        )
                    )
                }

                paymentScheduleAdapter = MixedListAdapter(
                    1, paymentList
                )
                findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
                    LinearLayoutManager(this)
                findViewById<RecyclerView>(R.id.recyclerView).adapter = paymentScheduleAdapter
                // Sums interest over every schedule entry. For example, three entries of 100.5
                // display "₹301.50".
                val getTotalInterest =
                    loanOffer?.amortizationSchedules?.sumOf { it.interest } ?: 0.0
                findViewById<TextView>(R.id.txtInterestAmount).text = "₹" + "%.2f".format(
                    getTotalInterest
                )

                // Total repayment is the sum of all EMIs. For example, three EMIs of 1000.0
                // display "₹3000.00".
                val getTotalRepayment = loanOffer?.amortizationSchedules?.sumOf { it.emi } ?: 0.0
                findViewById<TextView>(R.id.txtRepaymentAmount).text = "₹" + "%.2f".format(
                    getTotalRepayment
                )
            } else {
                // For a day tenure the totals come from the first schedule entry only and use
                // formatRupee instead of the "%.2f" format.
                findViewById<TextView>(R.id.txtRepayment).text = "Repayment Amount"
                findViewById<TextView>(R.id.txtInterest).text = "Interest Amount"
                findViewById<CardView>(R.id.cardPaymentSchedule).visibility = View.GONE
                findViewById<TextView>(R.id.txtInterestAmount).text =
                    formatRupee(amortizationSchedule?.interest)
                findViewById<TextView>(R.id.txtRepaymentAmount).text =
                    formatRupee(amortizationSchedule?.emi)
            }
        }

        // Codes 0 and 1 on the shared listener class select the KFA link and the sanction letter
        // link.
        findViewById<TextView>(R.id.txtKFA).setOnClickListener(
            LoanSummaryClickListener(
                this@ActivityLoanSummary,
                0
            )
        )

        findViewById<TextView>(R.id.txtSansionLetter).setOnClickListener(
            LoanSummaryClickListener(
                this@ActivityLoanSummary,
                1
            )
        )
    }

    /**
     * Finishes the activity directly, without the back-press callback registered in onCreate.
     */
    fun onClickBack(view: View) {
        finish()
    }

    // Builds the accept-offer request from the first product offer and its first schedule entry
    fun buildLoanSummaryRequest(): LoanSummaryRequest? {
        val gson = Gson()

        val kycData = gson.fromJson(loanDataJson, KYCData::class.java)

        // Returns null when there is no first product offer, first offer or first schedule entry,
        // so callers must handle a missing request.
        val productLoanOffer = kycData
            .productLoanOffers
            ?.firstOrNull()
            ?: return null

        val offer = productLoanOffer.offers.firstOrNull() ?: return null

        val repayment = offer.amortizationSchedules.firstOrNull() ?: return null

        // Tenure takes days before months. The EMI and interest come from the first schedule
        // entry, while every entry's end date and the entry count describe the whole schedule.
        return LoanSummaryRequest(
            LoanOfferAccepted(
                SelectedLoanOffer(
                    productLoanOffer.loanAmount,
                    Tenure(
                        offer.loanTenure.days,
                        offer.loanTenure.months
                    ),
                    productLoanOffer.productCode
                )
            ),
            LoanDetails(
                offer.amountDisbursable,
                repayment.emi,
                offer.amortizationSchedules.map { it.endDate },
                repayment.interest,
                offer.feeDetails.processingFee.amount,
                offer.amortizationSchedules.size,
                offer.interestRateDetails.interestRate
            )
        )
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
