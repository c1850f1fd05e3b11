/*
 * Shows the customer's KYC details passed in as JSON along with a consent checkbox, and lets the
 * user confirm or deny them. The stored auth token and the arguments are read in onCreate, and the
 * view binding is built by hand in onCreateView. onViewCreated fills the fields, registers three
 * AadhaarStateObserver instances on the view model's streams and attaches two
 * AadhaarConsentClickListener instances. Those helpers read and write this fragment's public
 * binding, authToken, aadhaarNumber, loadingDialog and timeoutMillis, so those fields must be set
 * before any click or result arrives. The Hilt plumbing builds a wrapped context once and injects
 * once per instance.
 */
package app.aadhaar

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import bindings.AadhaarFragmentBinding
import dagger.hilt.internal.Preconditions
import com.google.gson.Gson
import com.teldatec.R
import com.teldatec.models.KYCData
import com.teldatec.ui.LoanStepsActivity
import com.teldatec.utils.AppMessenger
import com.teldatec.utils.BusinessLogicException
import com.teldatec.utils.CaughtExceptionEnricher
import com.teldatec.utils.maskAccountNumber
import com.teldatec.viewmodel.ConfirmAadharViewModel
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import io.sentry.internal.debugmeta.TaggedWrapper
import io.sentry.Sentry
import storage.SecurePreferences
import androidx.viewbinding.ViewBindings

class AadhaarVerificationFragment : Fragment(), GeneratedComponentManager<Any> {

    /**
     * Non-null only between onCreateView and onDestroyView; the helpers dereference it with !! and
     * so assume the view exists.
     */
    var binding: AadhaarFragmentBinding? = null
    val viewModel: ConfirmAadharViewModel by viewModels()
    private var kycData: KYCData? = null
    var authToken: String? = null
    var aadhaarNumber: String? = null
    /**
     * Created in onCreate from the activity, so nothing may touch it before then.
     */
    lateinit var loadingDialog: TaggedWrapper
    /**
     * Starts at 3000 ms, is overwritten by AadhaarStateObserver from successful customer state
     * responses, and is passed on to the router.
     */
    var timeoutMillis: Long = 3000L

    private var componentContext: ContextWrapper? = null
    private var disableGetContextFix = false
    /**
     * Volatile so the double-checked locking in generatedComponent sees a fully built manager
     * without always taking the lock.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentManagerLock = Any()
    private var injected = false

    override fun generatedComponent(): Any {
        // The outer test avoids locking once the manager exists; the inner one stops two threads
        // from both creating it.
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun getContext(): Context? {
        // Returns null while detached unless disableGetContextFix was set by
        // initializeComponentContext; otherwise returns the wrapper built once from the base
        // context.
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Runs its body only once per instance, so the wrapper and the flag come from the base context
     * present at the first call.
     */
    private fun initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        // Both onAttach overloads can run for one attach, so the injected flag keeps injection to
        // once; the cast throws ClassCastException if the component does not implement the
        // injector.
        if (!injected) {
            injected = true
            // The generated component has to provide this fragment's injector
            generatedComponent() as AadhaarVerificationFragmentInjector
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The token stays null without an activity or a stored value, and the click listeners then
        // show a toast instead of sending.
        authToken = activity?.let { SecurePreferences(it).getString("xcc-auth") }
        activity?.let { SecurePreferences(it).getString("google_advertising_id") }
        // Without a kyc_data argument kycData stays null, and onViewCreated leaves the detail
        // fields unfilled.
        arguments?.getString("kyc_data")?.let { kycData = Gson().fromJson(it, KYCData::class.java) }
        loadingDialog = TaggedWrapper(requireActivity())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_aadhaar_verification, container, false)
        // Each required child view is looked up in turn; the first missing one is reported
        var missingId = R.id.btnContinue
        val btnContinue = ViewBindings.findChildViewById<Button>(view, R.id.btnContinue)
        if (btnContinue != null) {
            missingId = R.id.cardCkycDetails
            // cardCkycDetails and tvCkycStatus must exist but are not kept in the binding.
            if ((ViewBindings.findChildViewById<CardView>(view, R.id.cardCkycDetails)) != null) {
                missingId = R.id.cbConsent
                val cbConsent = ViewBindings.findChildViewById<CheckBox>(view, R.id.cbConsent)
                if (cbConsent != null) {
                    missingId = R.id.imgProfile
                    val imgProfile = ViewBindings.findChildViewById<ImageFilterView>(view, R.id.imgProfile)
                    if (imgProfile != null) {
                        missingId = R.id.tvCkycStatus
                        if ((ViewBindings.findChildViewById<ImageView>(view, R.id.tvCkycStatus)) != null) {
                            missingId = R.id.tvVerifyAadhar
                            val tvVerifyAadhar = ViewBindings.findChildViewById<TextView>(view, R.id.tvVerifyAadhar)
                            if (tvVerifyAadhar != null) {
                                missingId = R.id.txtAAdharNumber
                                val txtAAdharNumber = ViewBindings.findChildViewById<TextView>(view, R.id.txtAAdharNumber)
                                if (txtAAdharNumber != null) {
                                    missingId = R.id.txtAddress
                                    val txtAddress = ViewBindings.findChildViewById<TextView>(view, R.id.txtAddress)
                                    if (txtAddress != null) {
                                        missingId = R.id.txtName
                                        val txtName = ViewBindings.findChildViewById<TextView>(view, R.id.txtName)
                                        if (txtName != null) {
                                            binding = AadhaarFragmentBinding(
                                                view as ConstraintLayout,
                                                btnContinue,
                                                cbConsent,
                                                imgProfile,
                                                tvVerifyAadhar,
                                                txtAAdharNumber,
                                                txtAddress,
                                                txtName
                                            )
                                            return binding!!.root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the last view tried, so a layout lacking txtAddress, for example,
        // reports that id's resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // loadingDialog.n() runs on each view teardown, and binding is then cleared so no view
        // references outlive the view.
        loadingDialog.n()
        binding = null
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated through this inflater get the Hilt context wrapper instead of the plain
        // activity context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as? LoanStepsActivity)?.let { stepsActivity ->
            stepsActivity.setProgressOfSteps(2)
            // Only inside a LoanStepsActivity does the screen set step progress 2 and its title
            // and hide the back control; other hosts skip this.
            val title = stepsActivity.resources.getString(R.string.verify_your_details)
            stepsActivity.setTitleText(title)
            stepsActivity.setBackVisibility("", false)
        }

        kycData?.let { data ->
            val currentBinding = binding!!
            currentBinding.txtName.text = data.name ?: "N/A"
            currentBinding.txtAAdharNumber.text = maskAccountNumber(data.aadhaarNumber ?: "N/A")
            val addressText = data.address?.completeAddress ?: "N/A"
            currentBinding.txtAddress.text = addressText
            // aadhaarNumber keeps the unmasked value, or N/A when absent, and both click listeners
            // send it.
            aadhaarNumber = data.aadhaarNumber ?: "N/A"
            data.photo?.takeIf { it.isNotBlank() }?.let { photo ->
                try {
                    // Base64.decode throws IllegalArgumentException on malformed input, while
                    // BitmapFactory returns null for bytes it cannot decode, which leaves the
                    // image empty rather than throwing.
                    val decoded = Base64.decode(photo, Base64.DEFAULT)
                    val bitmap = BitmapFactory.decodeByteArray(decoded, 0, decoded.size)
                    currentBinding.imgProfile.setImageBitmap(bitmap)
                } catch (e: Exception) {
                    // A decoding failure is reported to Sentry with the user id as context instead
                    // of failing the screen.
                    val message = getString(R.string.invalid_base64, "AadharDetails", e.message)
                    val operation = getString(R.string.invalid_base64_operation)
                    val exception = BusinessLogicException(message, operation, e)
                    // Failures while reporting are swallowed so the screen still loads.
                    try {
                        val userId = SecurePreferences(AppMessenger.appContext).getString("userId")
                        Sentry.captureException(exception, CaughtExceptionEnricher(userId, exception))
                    } catch (_: Exception) {
                    }
                }
            }
        }

        activity?.let {
            // The consent text comes from a stored preference section; if it is absent, the
            // checkbox shows an empty label.
            val value = SecurePreferences(it).getSectionString("CONFIRM_AADHAAR", "CONFIRM_AADHAAR_PERMISSION") ?: ""
            binding!!.cbConsent.text = value
        }

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // binding is cleared; kinds 0, 1 and 2 select how each stream's result is unwrapped.
        viewModel.initiateAadhaarViewResponse.observe(viewLifecycleOwner, Observer(AadhaarStateObserver(this, 0)))
        viewModel.getStateResponse.observe(viewLifecycleOwner, Observer(AadhaarStateObserver(this, 1)))
        viewModel.updateErrorMessageResponse.observe(viewLifecycleOwner, Observer(AadhaarStateObserver(this, 2)))

        // Kind 0 sends CONFIRMED after the consent check; kind 1 sends DENIED.
        binding!!.btnContinue.setOnClickListener(AadhaarConsentClickListener(this, 0))
        binding!!.tvVerifyAadhar.setOnClickListener(AadhaarConsentClickListener(this, 1))
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val context = componentContext
        // If a wrapper already exists, the fragment must be reattaching to the same activity; a
        // retained fragment moving to a new activity fails this check.
        Preconditions.checkState(
            context == null || FragmentComponentManager.findActivity(context) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        if (!injected) {
            injected = true
            generatedComponent() as AadhaarVerificationFragmentInjector
        }
    }
}
