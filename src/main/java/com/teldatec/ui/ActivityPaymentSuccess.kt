package com.teldatec.ui

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.p0_2
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.ActivityAccountVerifiedBinding
import app.ui.callbacks.PaymentSuccessCallback
import app.ui.callbacks.PaymentSuccessViewModelSource
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.teldatec.R
import com.teldatec.viewmodel.PaymentSuccessViewModel
import dagger.hilt.android.AndroidEntryPoint
import delegates.ActivityAccountDisbursalBinding
import io.sentry.internal.debugmeta.TaggedWrapper
import java.text.SimpleDateFormat
import java.util.Locale
import app.aadhaar.FunctionObserver
import storage.SecurePreferences
import views.ViewFinder

@AndroidEntryPoint
class ActivityPaymentSuccess : Hilt_ActivityPaymentSuccess() {
    private lateinit var binding: ActivityAccountVerifiedBinding
    private var authToken: String? = null
    private var loadingDialog: TaggedWrapper? = null

    private val viewModelDelegate =
        ActivityAccountDisbursalBinding(
            PaymentSuccessViewModel::class,
            PaymentSuccessViewModelSource(this, 1),
            PaymentSuccessViewModelSource(this, 0),
            PaymentSuccessViewModelSource(this, 2)
        )
    private var delayMillis = 3_000L

    /**
     * Disables the button before the getState request so repeat taps cannot start another one.
     * This method never re-enables it.
     */
    fun onClickHome(view: View) {
        binding.homeButton.isEnabled = false
        viewModelDelegate.value.getState(authToken)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Binds the layout's views, failing on the first one that is missing
        val view = layoutInflater.inflate(R.layout.activity_payment_success, null, false)
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val amountPaidText = ViewFinder.findChildView<TextView>(view, R.id.amountPaid)
            ?: missingView(R.id.amountPaid)
        val goHomeButton = ViewFinder.findChildView<MaterialButton>(view, R.id.btnGoHome)
            ?: missingView(R.id.btnGoHome)
        ViewFinder.findChildView<LottieAnimationView>(view, R.id.lottieView) ?: missingView(R.id.lottieView)
        val paymentDateText = ViewFinder.findChildView<TextView>(view, R.id.paymentDateTime)
            ?: missingView(R.id.paymentDateTime)
        ViewFinder.findChildView<TextView>(view, R.id.paymentStatus) ?: missingView(R.id.paymentStatus)
        ViewFinder.findChildView<FrameLayout>(view, R.id.successIconLayout) ?: missingView(R.id.successIconLayout)
        val transactionIdText = ViewFinder.findChildView<TextView>(view, R.id.transactionId)
            ?: missingView(R.id.transactionId)
        ViewFinder.findChildView<TextView>(view, R.id.transactionLabel) ?: missingView(R.id.transactionLabel)
        val layout = view as ConstraintLayout

        binding = ActivityAccountVerifiedBinding(layout, amountPaidText, goHomeButton, paymentDateText, transactionIdText)
        setContentView(layout)

        // This is null when no "xcc-auth" value is stored, and getState receives it unchanged.
        authToken = SecurePreferences(this).getString("xcc-auth")

        loadingDialog = TaggedWrapper(this)

        viewModelDelegate.value.updateErrorMessageResponse.observe(this, FunctionObserver(14,PaymentSuccessCallback(this, 0)))
        viewModelDelegate.value.getStateResponse.observe(this, FunctionObserver(14,PaymentSuccessCallback(this, 1)))

        onBackPressedDispatcher.addCallback(
            this, p0_2(3, this)
        )
        binding.amountText.text = "\u20b9" + intent.getStringExtra("amount")
        binding.transactionText.text = intent.getStringExtra("easepayid")
        // Reads "time" as yyyy-MM-dd and shows it as dd-MM-yyyy, so the year moves from first to
        // last. Text after the date part is ignored by parse. Text that does not start with such a
        // date throws ParseException and aborts onCreate. A missing extra leaves the date empty.
        binding.dateText.text = intent.getStringExtra("time")?.let {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()) // Define the desired format
            // parse throws rather than returning null, so !! here only narrows the platform type.
            val date = inputFormat.parse(it)!!
            outputFormat.format(date)
        }
    }
}
