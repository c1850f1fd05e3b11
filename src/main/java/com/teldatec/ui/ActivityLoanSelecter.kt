/*
 * Shows the first loan offer from a KYC JSON passed in the intent and lets the user accept it
 * after ticking a consent checkbox. onCreate wires window insets, back handling and the view
 * model's LiveData observers to LoanSelecterCallback instances, then parses the JSON once to fill
 * the screen. The raw JSON is kept so that acceptance can parse it again into a LoanSummaryRequest
 * and the summary screen can receive it unchanged. Acceptance needs a checked consent box and an
 * auth token read from SecurePreferences; the view model's answer comes back through the observer
 * registered in onCreate.
 */
package com.teldatec.ui

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import com.google.gson.Gson
import com.teldatec.R
import com.teldatec.models.KYCData
import com.teldatec.models.LoanDetails
import com.teldatec.models.LoanOfferAccepted
import com.teldatec.models.LoanSummaryRequest
import com.teldatec.models.SelectedLoanOffer
import com.teldatec.models.Tenure
import com.teldatec.utils.ClickableItem
import com.teldatec.utils.CustomerStateRouter
import app.ui.callbacks.LoanSelecterCallback
import app.ui.callbacks.LoanSelecterClickListener
import com.teldatec.viewmodel.LoanSummaryViewModel
import dagger.hilt.android.AndroidEntryPoint
import io.sentry.internal.debugmeta.TaggedWrapper
import java.text.SimpleDateFormat
import java.util.Locale
import com.google.android.material.snackbar.Snackbar
import storage.SecurePreferences
import ub.ActivityLoanSelecterBinding

@AndroidEntryPoint
class ActivityLoanSelecter : Hilt_ActivityLoanSelecter() {

    internal val viewModel: LoanSummaryViewModel by viewModels()
    /**
     * Raw JSON from the "data" extra; it stays null if the extra is absent, and then the offer
     * fields are left unfilled.
     */
    private var kycDataJson: String? = null
    /**
     * Months of the first offer's tenure; a value above zero picks the EMI layout, anything else
     * picks the one-time layout.
     */
    private var tenureMonths: Int? = null
    internal var isReady = false
    internal var timeoutMillis = 3000L
    internal lateinit var binding: ActivityLoanSelecterBinding
    internal lateinit var loadingDialog: TaggedWrapper
    internal var authToken: String? = null

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        // Insets controller for the window, picked by SDK level
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        // False asks for light status bar icons, since the layout is drawn edge to edge under the
        // bar.
        insetsController.isAppearanceLightStatusBars = false

        binding = ActivityLoanSelecterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Back presses go to callback index 0 instead of the default finish.
        onBackPressedDispatcher.addCallback(this) {
           LoanSelecterCallback(this@ActivityLoanSelecter, 0).invoke(this)
        }


        // Pads the root by the system bar insets so content stays clear of the bars, and returns
        // the insets unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        val id: String? = SecurePreferences(this@ActivityLoanSelecter).getValue("google_advertising_id")

        val dialog = TaggedWrapper(this@ActivityLoanSelecter)
        loadingDialog = dialog

        // Stored token used by redirecttobank; without it no acceptance request is sent.
        authToken = SecurePreferences(this@ActivityLoanSelecter).getValue("xcc-auth")

        // An URL to open goes to the browser (LoanSelecterCallback 2).
        viewModel.openUrl.observe(this, LoanSelecterCallback(this, 2))

        // State responses, error-message updates and the offer acceptance go to the router.
        viewModel.getStateResponse.observe(this, LoanSelecterCallback(this, 4))

        viewModel.updateErrorMessageResponse.observe(this, LoanSelecterCallback(this, 3))

        viewModel.initiateAcceptanceResponse.observe(this, LoanSelecterCallback(this, 5))

        // The key fact statement and the sanction letter open in the PDF viewer.
        viewModel.initiateKFAResponse.observe(this, LoanSelecterCallback(this, 6))

        viewModel.initiateSansionLetterResponse.observe(this, LoanSelecterCallback(this, 1))



        val preferences = SecurePreferences(this)
        // The consent text and both link URLs come from the LOAN_OFFER section, each falling back
        // to an empty string when missing.
        val offerAcceptance = preferences.getSectionValue("LOAN_OFFER", "LOAN_OFFER_ACCEPTANCE") ?: ""
        val tncUrl = preferences.getOptionalValue("LOAN_OFFER", "TERMS_CONDITIONS_URL")?: ""
        val lppUrl = preferences.getOptionalValue("LOAN_OFFER", "LENDER_PRIVACY_POLICY_URL")?: ""

            val tncText = getString(R.string.tnc_loan)
            val lppText = getString(R.string.tnc_loan_selector)
            // Each item pairs a text and a colour with a click action that opens its URL through
            // ACTION_VIEW, so whichever app handles the link shows the page.
            val clickableItems = listOf(
                ClickableItem(tncText, getColor(R.color.colorSecondary)) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(tncUrl)))
                },
                ClickableItem(lppText, getColor(R.color.colorSecondary)) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(lppUrl)))
                }
            )

            CustomerStateRouter.applyClickableSpans(
                binding.cbConsent,
                offerAcceptance,
                clickableItems
            )


        kycDataJson = intent.getStringExtra("data")
        kycDataJson?.let {
            val data = Gson().fromJson(it, KYCData::class.java)

            // Only the first product offer and, inside it, the first offer are shown; later
            // entries are ignored.
            binding.txtApprovedAmount.text = "₹" + data.productLoanOffers?.get(0)?.loanAmount
            tenureMonths = data.productLoanOffers?.get(0)?.offers?.get(0)?.loanTenure?.months
            var day = data.productLoanOffers?.get(0)?.offers?.get(0)?.loanTenure?.days
            // tenureMonths must be non-null here. With months 3 and schedule interests 100.5,
            // 98.25 and 96, the EMI branch shows "3 Months" and "₹294.75".
            if (tenureMonths !!>0) {
                binding.tvDuration.setText("${data.productLoanOffers?.get(0)?.offers?.get(0)?.loanTenure?.months} Months")
                binding.EmiLabel.setText(resources.getString(R.string.repayment_amount_emi))
                binding.txtPaymentMode.setText(resources.getString(R.string.emi_payment))

                val totalInterest = data.productLoanOffers
                    ?.getOrNull(0)
                    ?.offers?.getOrNull(0)
                    ?.amortizationSchedules
                    ?.sumOf { it.interest } ?: 0.0

                binding.txtRepaypaymentText.setText("₹" + String.format("%.2f", totalInterest))
                binding.txtRepaymentDate.setText(resources.getString(R.string.next_repayment_date))
            }
            else
            {
                // For a day tenure, such as months 0 and days 30, only the first schedule's
                // interest is shown, defaulting to 0.00 when the schedule is empty.
                val repayAmount = data.productLoanOffers?.getOrNull(0)?.offers?.getOrNull(0)?.amortizationSchedules?.getOrNull(0)?.interest
                binding.tvDuration.setText("${data.productLoanOffers?.get(0)?.offers?.get(0)?.loanTenure?.days} Days")
                binding.EmiLabel.setText(resources.getString(R.string.repayment_amount))
                binding.txtPaymentMode.setText(resources.getString(R.string.onetime_payment))
                binding.txtRepaypaymentText.setText("₹" + String.format("%.2f", repayAmount ?: 0.0))
                binding.txtRepaymentDate.setText(resources.getString(R.string.repayment_date))
            }
            binding.txtDisAmount.text = "₹" + data.productLoanOffers?.get(0)?.offers?.get(0)?.amountDisbursable
            // Turns the first schedule's end date from yyyy-MM-dd into dd-MM-yyyy; a string in
            // another pattern makes parse throw.
            binding.txtRepaymentDateText.text = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(data.productLoanOffers?.get(0)?.offers?.get(0)?.amortizationSchedules?.get(0)?.endDate.toString())!!)
            // The amount shown is the first schedule's EMI, even for a one-time repayment.
            binding.tvAmount.text  =  "₹" + data.productLoanOffers?.get(0)?.offers?.get(0)?.amortizationSchedules?.get(0)?.emi

            // Expandable layout functionality
            binding.btnExpand.setOnClickListener(LoanSelecterClickListener(this, 0))
        }

        // The KFA and sanction letter labels both open the summary screen rather than fetching a
        // document.
        binding.txtKFA.setOnClickListener {
            redirecttosummary(it)
        }

        binding.txtSansionLetter.setOnClickListener {
            redirecttosummary(it)
        }
    }

    fun redirecttobank(view: View) {
        // Without consent only a Snackbar is shown and nothing is sent.
        if(binding.cbConsent.isChecked) {
            // Disabling the button before the request stops repeated taps from sending a second
            // acceptance.
            binding.confirmAndVerifyBank.isEnabled = false
            loadingDialog.t()
            val requestData = buildLoanSummaryRequest()
            // When no request can be built or no token is stored, the run block re-enables the
            // button and calls n() on the dialog, undoing the steps taken just before.
            requestData?.takeIf { authToken != null }?.let {
                viewModel.initiateAcceptanceLetter(authToken ?: return@let, requestData)
            } ?: run {
                binding.confirmAndVerifyBank.isEnabled = true
                loadingDialog.n()
            }
        }else {
            val msg = resources.getString(R.string.check_box_confirmation)
           Snackbar.make(binding.root, msg, Snackbar.LENGTH_SHORT).show()
        }
    }

    fun redirecttosummary(view: View) {
        // Passes the same raw JSON on, so the summary screen works from the data this screen
        // received.
        val intent = Intent(this, ActivityLoanSummary::class.java).apply {
            putExtra("data", kycDataJson)
        }
        startActivity(intent)
    }


    private fun updateTextAndClickableSpans(
        loanStatus: Any?,
        clickNavigate: Int?) {

        // Hides the expand control and blocks the confirm button; the two parameters are not read.
        binding.btnExpand.visibility = View.GONE
        binding.confirmAndVerifyBank.isEnabled = false

    }

    /**
     * Parses the stored JSON again rather than reading the views, and returns null when the JSON
     * is null or when the product offer, offer or first amortization schedule is missing.
     */
    internal fun buildLoanSummaryRequest(): LoanSummaryRequest? {
        val kycData = Gson().fromJson(kycDataJson, KYCData::class.java) ?: return null
        val productLoanOffer = kycData.productLoanOffers?.firstOrNull() ?: return null
        val offer = productLoanOffer.offers.firstOrNull() ?: return null
        val amortization = offer.amortizationSchedules.firstOrNull() ?: return null

        // The accepted offer holds the loan amount, tenure and product code; the loan details take
        // the EMI and interest from the first schedule only. With three schedules, the end date
        // list has three entries and the count passed is 3.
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
                amortization.emi,
                offer.amortizationSchedules.map { it.endDate },
                amortization.interest,
                offer.feeDetails.processingFee.amount,
                offer.amortizationSchedules.size,
                offer.interestRateDetails.interestRate
            )
        )
    }


    override fun onDestroy() {
        // Calls n() on the dialog before super.onDestroy, so it runs while the activity is still
        // in place.
        loadingDialog.n()
        super.onDestroy()
    }
}
