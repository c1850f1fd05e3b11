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
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import com.google.gson.Gson
import com.teldatec.R
import com.teldatec.models.EligibilityRequest
import com.teldatec.models.EligibilityResponse
import com.teldatec.models.ErrorResponse
import com.teldatec.models.KYCData
import com.teldatec.models.LoanDetails
import com.teldatec.models.LoanFullUrl
import com.teldatec.models.LoanOfferAccepted
import com.teldatec.models.LoanSummaryRequest
import com.teldatec.models.Loanid
import com.teldatec.models.SelectedLoanOffer
import com.teldatec.models.Tenure
import com.teldatec.utils.ClickableItem
import com.teldatec.utils.CustomerStateRouter
import com.teldatec.utils.NetworkResult
import com.teldatec.viewmodel.LoanSummaryViewModel
import dagger.hilt.android.AndroidEntryPoint
import f3.Api30InsetsController
import f3.Api35InsetsController
import f3.LegacyInsetsController
import f3.ViewInsetsListener
import app.dispatch.TaggedDelegate
import io.sentry.internal.debugmeta.TaggedWrapper
import java.text.SimpleDateFormat
import java.util.Locale
import ka.SnackbarHelper
import r8.BackPressedCallbacks
import storage.SecurePreferences
import ub.ActivityLoanSelecterBinding

@AndroidEntryPoint
class ActivityLoanSelecter : AppCompatActivity() {

    private val viewModel: LoanSummaryViewModel by viewModels()
    private var kycDataJson: String? = null
    private var tenureMonths: Int? = null
    private var isReady = false
    private var timeoutMillis = 3000L
    private lateinit var binding: ActivityLoanSelecterBinding
    private lateinit var loadingDialog: TaggedWrapper
    private var authToken: String? = null

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        // Insets controller for the window, picked by SDK level
        val keyboardController = TaggedDelegate(window.decorView)
        val sdk = Build.VERSION.SDK_INT
        // Checked from the highest SDK down, since an SDK 35 device also meets the 30 check.
        val insetsController = if (sdk >= 35) Api35InsetsController(window, keyboardController)
            else if (sdk >= 30) Api30InsetsController(window, keyboardController)
            else LegacyInsetsController(window, keyboardController)
        insetsController.setLightSystemBars(false)

        binding = ActivityLoanSelecterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        BackPressedCallbacks.addCallback(onBackPressedDispatcher, this) {
           finish()
        }


        // Edge-to-edge draws under the system bars, so their insets are applied as padding to keep
        // content visible.
        ViewInsetsListener.applyListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        val id: String? = SecurePreferences(this@ActivityLoanSelecter).getValue("google_advertising_id")

        val dialog = TaggedWrapper(this@ActivityLoanSelecter)
        loadingDialog = dialog

        authToken = SecurePreferences(this@ActivityLoanSelecter).getValue("xcc-auth")

        // Opens the status screen with the URL and finishes this one, so Back does not come back
        // here.
        viewModel.openUrl.observe(this) { state ->
            val url = state
            // DEFAULT_FLAG is used as the Bundle's initial capacity.
            val b = Bundle(DEFAULT_FLAG).apply {
                putString(LoanStatusActivity.EXTRA_URL, url)
            }
            startActivity(Intent(this@ActivityLoanSelecter, LoanStatusActivity::class.java).apply { putExtras(b) })
            this@ActivityLoanSelecter.finish()
        }

        // State responses and error-message updates share one handler, which hides the expand
        // button and disables the confirm button.
        viewModel.getStateResponse.observe(this) { state ->
            updateTextAndClickableSpans(state, null)
        }

        viewModel.updateErrorMessageResponse.observe(this) { state ->
            updateTextAndClickableSpans(state, null)
        }

        // First step of the chain: acceptance, then KFA, then sanction letter, then state. On
        // Error the button is re-enabled so the user can retry. A Success without
        // lenderSignedContentPdf stops the chain here.
        viewModel.initiateAcceptanceResponse.observe(this) { state ->
            loadingDialog.hideDialog()
            when (state) {
                is NetworkResult.Error<*> -> {
                    binding.confirmAndVerifyBank.isEnabled = true
                    // The error message is parsed as ErrorResponse JSON. If there is no message,
                    // the toast gets null text.
                    val errorResponse = state.message?.run { Gson().fromJson(this, ErrorResponse::class.java) }

                    Log.d("Error during Payment",errorResponse.toString())
                    Toast.makeText(this, errorResponse?.errorMessage, Toast.LENGTH_SHORT).show()
                }

                is NetworkResult.Loading<*> -> {
                    //Waiting...
                }

                is NetworkResult.Success<*> -> {
                    val data = state.data
                    val lenderSignedContentPdf = data?.lenderSignedContentPdf ?: return@observe

                    data.screenMetaData?.let { viewModel.updateErrorMessage(it)}

                    viewModel.initiateKFALetter(authToken!!, Loanid(lenderSignedContentPdf, true, ""))

                    loadingDialog.showDialog()
                }
            }
        }

        // The button stays disabled on Loading and Success because the chain is still running, and
        // is re-enabled only on Error. On Success the result is sent as text to the sanction
        // request, so a null result is sent as "null".
        viewModel.initiateKFAResponse.observe(this) { state ->
            binding.confirmAndVerifyBank.isEnabled = state is NetworkResult.Error<*>

            if (state is NetworkResult.Success<*>) {
                state.data?.screenMetaData?.let { viewModel.updateErrorMessage(it) }

                viewModel.initiateSansionLetter(authToken!!, LoanFullUrl("https://api.example/xcc-loan-agreement/generate-kfa-sanction",
                    state.data?.result.toString()))
            }
        }

        // Last step of the acceptance chain. Success re-enables the button, but the state is
        // refetched only when result is the string "true". "Bearer" is removed from the token and
        // the result trimmed, so "Bearer abc" becomes "abc".
        viewModel.initiateSansionLetterResponse.observe(this) { state ->
            loadingDialog.hideDialog()
            when (state) {
                is NetworkResult.Error<*> -> {
                    binding.confirmAndVerifyBank.isEnabled = true
                    Toast.makeText(this, "InternalError: In Generating Sansion Letter ," +
                            if(!state.message.isNullOrEmpty()) state.message.toString() else "", Toast.LENGTH_SHORT).show()
                }

                is NetworkResult.Loading<*> -> {
                    //Waiting..
                }

                is NetworkResult.Success<*> -> {
                    binding.confirmAndVerifyBank.isEnabled = true

                    val data = state.data
                    if(data?.result == "true") {
                        viewModel.getState(EligibilityRequest((authToken?:"").replace("Bearer","").trim()))
                    }
                }
            }
        }



        val preferences = SecurePreferences(this)
        // Missing preference values become empty strings.
        val offerAcceptance = preferences.getSectionValue("LOAN_OFFER", "LOAN_OFFER_ACCEPTANCE") ?: ""
        val tncUrl = preferences.getOptionalValue("LOAN_OFFER", "TERMS_CONDITIONS_URL")?: ""
        val lppUrl = preferences.getOptionalValue("LOAN_OFFER", "LENDER_PRIVACY_POLICY_URL")?: ""

            val tncText = getString(R.string.tnc_loan)
            val lppText = getString(R.string.tnc_loan_selector)
            val clickableItems = listOf(
                ClickableItem(tncText, getColor(R.color.colorSecondary)) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(tncUrl)))
                },
                ClickableItem(lppText, getColor(R.color.colorSecondary)) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(lppUrl)))
                }
            )

            // The two label strings inside the consent text become links to the terms and the
            // lender privacy policy.
            CustomerStateRouter.applyClickableSpans(
                binding.cbConsent,
                offerAcceptance,
                clickableItems
            )


        // The offer fields and the expand toggle are set only when the "data" extra is present.
        kycDataJson = intent.getStringExtra("data")
        kycDataJson?.let {
            val data = Gson().fromJson(it, KYCData::class.java)

            binding.txtApprovedAmount.text = "₹" + data.productLoanOffers?.get(0)?.loanAmount
            tenureMonths = data.productLoanOffers?.get(0)?.offers?.get(0)?.loanTenure?.months
            var day = data.productLoanOffers?.get(0)?.offers?.get(0)?.loanTenure?.days
            // A month count above 0 means EMI repayment: the total interest is summed over all
            // schedules, e.g. 100.5 + 99.5 shows "₹200.00". Otherwise it is a one-time repayment
            // counted in days, showing the first schedule's interest.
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
                val repayAmount = data.productLoanOffers?.getOrNull(0)?.offers?.getOrNull(0)?.amortizationSchedules?.getOrNull(0)?.interest
                binding.tvDuration.setText("${data.productLoanOffers?.get(0)?.offers?.get(0)?.loanTenure?.days} Days")
                binding.EmiLabel.setText(resources.getString(R.string.repayment_amount))
                binding.txtPaymentMode.setText(resources.getString(R.string.onetime_payment))
                binding.txtRepaypaymentText.setText("₹" + String.format("%.2f", repayAmount ?: 0.0))
                binding.txtRepaymentDate.setText(resources.getString(R.string.repayment_date))
            }
            binding.txtDisAmount.text = "₹" + data.productLoanOffers?.get(0)?.offers?.get(0)?.amountDisbursable
            // Turns the first schedule's end date from yyyy-MM-dd into dd-MM-yyyy for display.
            binding.txtRepaymentDateText.text = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(data.productLoanOffers?.get(0)?.offers?.get(0)?.amortizationSchedules?.get(0)?.endDate.toString())!!)
            binding.tvAmount.text  =  "₹" + data.productLoanOffers?.get(0)?.offers?.get(0)?.amortizationSchedules?.get(0)?.emi

            // Expandable layout functionality
            binding.btnExpand.setOnClickListener {
                val visible = binding.expandableLayout.isVisible
                if (visible) {
                    binding.expandableLayout.visibility = View.GONE
                    binding.btnExpand.rotation = 0f
                } else {
                    binding.expandableLayout.visibility = View.VISIBLE
                    binding.btnExpand.rotation = 180f
                }
            }
        }

        binding.txtKFA.setOnClickListener {
            redirecttosummary(it)
        }

        binding.txtSansionLetter.setOnClickListener {
            redirecttosummary(it)
        }
    }

    /**
     * Nothing is sent until the consent box is checked. The button is disabled so a second tap
     * can't resend while a request is open. It is re-enabled only when no request could be built.
     */
    fun redirecttobank(view: View) {
        if(binding.cbConsent.isChecked) {
            binding.confirmAndVerifyBank.isEnabled = false
            loadingDialog.showDialog()
            val requestData = buildLoanSummaryRequest()
            requestData?.let {
                viewModel.initiateAcceptanceLetter(authToken ?: return@let, requestData)
            } ?: run {
                binding.confirmAndVerifyBank.isEnabled = true
                loadingDialog.hideDialog()
            }
        }else {
            val msg = resources.getString(R.string.check_box_confirmation)
           SnackbarHelper.make(binding.root, msg, -1).show()
        }
    }

    /**
     * The KFA and sanction-letter links both open the summary screen with the same offer JSON.
     */
    fun redirecttosummary(view: View) {
        val intent = Intent(this, ActivityLoanSummary::class.java).apply {
            putExtra("data", kycDataJson)
        }
        startActivity(intent)
    }


    private fun updateTextAndClickableSpans(
        loanStatus: EligibilityResponse,
        clickNavigate: Int?) {

        binding.btnExpand.visibility = View.GONE
        binding.confirmAndVerifyBank.isEnabled = false

    }

    /**
     * Uses only the first product offer, first offer and first schedule. It returns null when any
     * of them is missing. End dates come from every schedule, and the count is the number of
     * schedules.
     */
    private fun buildLoanSummaryRequest(): LoanSummaryRequest? {
        val kycData = Gson().fromJson(kycDataJson, KYCData::class.java)
        val productLoanOffer = kycData.productLoanOffers?.firstOrNull() ?: return null
        val offer = productLoanOffer.offers.firstOrNull() ?: return null
        val amortization = offer.amortizationSchedules.firstOrNull() ?: return null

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


    /**
     * Runs before super.onDestroy().
     */
    override fun onDestroy() {
        loadingDialog.hideDialog()
        super.onDestroy()
    }
}
