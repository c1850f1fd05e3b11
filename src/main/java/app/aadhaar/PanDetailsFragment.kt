/*
 * Shows the name, gender, date of birth and masked PAN from the KYC data, then sends the user's
 * confirm or deny choice to ConfirmPANViewModel. onCreate reads the auth token and the KYC JSON
 * argument. onCreateView binds six views into panViews. onViewCreated fills those views, registers
 * three PanResponseObserver instances and attaches two PanDecisionClickListener instances.
 * panViews, loadingDialog, authToken, timeoutMillis and viewModel are public, and those helper
 * classes read or write them.
 */
package app.aadhaar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBindings
import com.google.crypto.tink.internal.s_2
import com.google.gson.Gson
import com.teldatec.R
import com.teldatec.models.ConfirmPanRequest
import com.teldatec.models.KYCData
import com.teldatec.ui.LoanStepsActivity
import com.teldatec.utils.maskAccountNumber
import com.teldatec.viewmodel.ConfirmPANViewModel
import dagger.hilt.android.AndroidEntryPoint
import io.sentry.internal.debugmeta.TaggedWrapper
import storage.SecurePreferences

/**
 * Shows the PAN details from the KYC data and lets the user confirm or deny them.
 */
@AndroidEntryPoint
class PanDetailsFragment : Hilt_PanDetailsFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; other code dereferences it with !!, so
     * those uses only work while the view exists.
     */
    var panViews: s_2? = null
    /**
     * Created in onCreate, so it exists before any view callback, listener or observer touches it.
     */
    lateinit var loadingDialog: TaggedWrapper

    var authToken: String? = null
    /**
     * Holds the unmasked PAN, or N/A when the KYC data has none; it is set only in onViewCreated
     * and stays null when no KYC data was passed.
     */
    private var pan: String? = null
    private var kycData: KYCData? = null
    /**
     * Delay passed to CustomerStateRouter; it starts at 3000 ms, and PanResponseObserver replaces
     * it with the module timeout from successful responses.
     */
    var timeoutMillis = 3000L

    val viewModel by viewModels<ConfirmPANViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sp = activity?.let { SecurePreferences(it) }
        // Null when there is no activity or no stored token; confirmPan checks for that before
        // sending.
        authToken = sp?.getString("xcc-auth")
        activity?.let { sp2 ->
            SecurePreferences(sp2).getString("google_advertising_id")
        }
        loadingDialog = TaggedWrapper(requireActivity())
        // Without a kyc_data argument, kycData stays null and onViewCreated leaves the text views
        // as they were inflated.
        arguments?.getString("kyc_data")?.let {
            kycData = Gson().fromJson(it, KYCData::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_pan_details, container, false)
        // Each required view is looked up in turn; the id of the first missing one is reported
        var missingId = R.id.btnContinue
        val button = ViewBindings.findChildViewById<Button>(view, R.id.btnContinue)
        if (button != null) {
            missingId = R.id.cardCkycDetails
            // The card is only checked for presence and is not kept in the binding.
            if (ViewBindings.findChildViewById<CardView>(view, R.id.cardCkycDetails) != null) {
                missingId = R.id.tvVerifyAadhar
                val verifyAadhar = ViewBindings.findChildViewById<TextView>(view, R.id.tvVerifyAadhar)
                if (verifyAadhar != null) {
                    missingId = R.id.txtDOB
                    val dobText = ViewBindings.findChildViewById<TextView>(view, R.id.txtDOB)
                    if (dobText != null) {
                        missingId = R.id.txtGender
                        val genderText = ViewBindings.findChildViewById<TextView>(view, R.id.txtGender)
                        if (genderText != null) {
                            missingId = R.id.txtName
                            val nameText = ViewBindings.findChildViewById<TextView>(view, R.id.txtName)
                            if (nameText != null) {
                                missingId = R.id.txtPAN
                                val panText = ViewBindings.findChildViewById<TextView>(view, R.id.txtPAN)
                                if (panText != null) {
                                    // The root must be a ConstraintLayout, or this cast throws.
                                    val layout = view as ConstraintLayout
                                    // The slots are filled as follows: a is the continue button, b
                                    // the verify-Aadhaar text, c the DOB, d the gender, e the name
                                    // and f the PAN; the listener and onViewCreated rely on this
                                    // mapping.
                                    val binding = s_2()
                                    binding.a = button
                                    binding.b = verifyAadhar
                                    binding.c = dobText
                                    binding.d = genderText
                                    binding.e = nameText
                                    binding.f = panText
                                    panViews = binding
                                    return layout
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if txtGender is absent, missingId already holds its id, so the message
        // names that view.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as? LoanStepsActivity)?.setTitleText(
            resources.getString(R.string.verify_your_details)
        )
        (activity as? LoanStepsActivity)?.setBackVisibility("pan", true)

        kycData?.let {
            (panViews!!.e as TextView).text =
                listOfNotNull(it.firstName, it.middleName, it.lastName).joinToString(" ")
            (panViews!!.d as TextView).text = it.gender ?: "N/A"
            // The raw value is kept for the request, while the screen shows only the masked form.
            pan = it.pan ?: "N/A"
            (panViews!!.f as TextView).text = maskAccountNumber(it.pan ?: "N/A")
            (panViews!!.c as TextView).text = it.dob ?: "N/A"
        }

        // The second argument selects the branch in PanResponseObserver; branches 1 and 2 refresh
        // timeoutMillis before routing.
        viewModel.getStateResponse.observe(viewLifecycleOwner, Observer(PanResponseObserver(this, 0)))

        viewModel.updateErrorMessageResponse.observe(viewLifecycleOwner, Observer(PanResponseObserver(this, 1)))

        viewModel.confirmPANResponse.observe(viewLifecycleOwner, Observer(PanResponseObserver(this, 2)))

        (panViews!!.a as Button).setOnClickListener(PanDecisionClickListener(this, 0))

        (panViews!!.b as TextView).setOnClickListener(PanDecisionClickListener(this, 1))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        panViews = null
        loadingDialog.n()
    }

    /**
     * Without a token, it re-enables both choices so the user can tap again and shows a toast.
     * Otherwise it sends the stored pan, which is null without KYC data, together with the given
     * status.
     */
    fun confirmPan(status: String) {
        val token = authToken
        if (token == null) {
            loadingDialog.n()
            (panViews?.a as? View)?.isEnabled = true
            (panViews?.b as? View)?.isEnabled = true
            Toast.makeText(context, "Authentication token missing", Toast.LENGTH_SHORT).show()
            return
        }
        val request = ConfirmPanRequest().apply {
            pan = this@PanDetailsFragment.pan
            this.status = status
        }
        viewModel.confirmPAN(token, request)
    }
}
