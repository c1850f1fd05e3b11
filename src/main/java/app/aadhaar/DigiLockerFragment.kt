package app.aadhaar

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import checks.ParcelableLoader
import com.teldatec.R
import com.teldatec.ui.LoanStepsActivity
import com.teldatec.utils.ClickActionHandler
import component.ComponentSource
import contextfix.ContextFix
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import factory.ParcelReader
import layouts.DigiLockerBinding
import storage.SecurePreferences
import viewlookup.ViewLookup

class DigiLockerFragment : Fragment(), ComponentSource {

    private var binding: DigiLockerBinding? = null
    private var captchaBase64: String? = null

    private var componentContext: ViewComponentManager.FragmentContextWrapper? = null
    private var disableGetContextFix = false
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentManagerLock = Any()
    private var injected = false

    /**
     * Double-checked locking. Because componentManager is volatile, a thread that sees it non-null
     * also sees a fully built instance.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * While detached, this returns null, unless ContextFix disabled the fix. In that case the
     * cached wrapper is returned without a base context.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ParcelReader.fragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * The wrapper is built once and kept across attaches. onAttach(Activity) checks it still
     * matches the current activity.
     */
    private fun initializeComponentContext() {
        if (componentContext == null) {
            componentContext = ViewComponentManager.FragmentContextWrapper(super.getContext(), this)
            disableGetContextFix = ContextFix.isDisabled(super.getContext())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        // Both onAttach overloads may run on one attach. This flag makes the injection step happen
        // once.
        if (!injected) {
            injected = true
            // The generated component has to provide this fragment's injector
            generatedComponent() as DigiLockerFragmentInjector
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let { SecurePreferences(it).getString("xcc-auth") }
        activity?.let { SecurePreferences(it).getString("google_advertising_id") }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_digilocker, container, false)
        // Each required child view is looked up in turn; the first missing one is reported
        var missingId = R.id.btnContinue
        val btnContinue = ViewLookup.findChildViewById(view, R.id.btnContinue) as Button?
        if (btnContinue != null) {
            missingId = R.id.cardCkycDetails
            if ((ViewLookup.findChildViewById(view, R.id.cardCkycDetails) as CardView?) != null) {
                missingId = R.id.cardHeader
                if ((ViewLookup.findChildViewById(view, R.id.cardHeader) as CardView?) != null) {
                    missingId = R.id.tvCompleteKYC
                    if ((ViewLookup.findChildViewById(view, R.id.tvCompleteKYC) as TextView?) != null) {
                        missingId = R.id.tvVerifyYourAadhaarDetails
                        if ((ViewLookup.findChildViewById(view, R.id.tvVerifyYourAadhaarDetails) as TextView?) != null) {
                            binding = DigiLockerBinding(view as ConstraintLayout, btnContinue)
                            return binding!!.root
                        }
                    }
                }
            }
        }
        // Inflation fails loudly rather than returning a half-bound view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view is not retained. onResume's binding!! relies on the view
        // existing again by then.
        binding = null
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(ViewComponentManager.FragmentContextWrapper(inflater, this))
    }

    override fun onResume() {
        super.onResume()
        // Re-enabled on every resume, so returning to this screen always allows continuing again.
        binding!!.btnContinue.isEnabled = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as? LoanStepsActivity)?.setCurrentStep(2)
        (activity as? LoanStepsActivity)?.let {
            val title = resources.getString(R.string.enter_aadhaar_number)
            it.setHeaderTitle(title)
        }
        (activity as? LoanStepsActivity)?.setHeaderSubtitle("", false)
        // captchaBase64 is set only when the argument is present. Otherwise it stays null.
        arguments?.getString("captcha_base64")
            ?.let {
                try {
                    captchaBase64 = it
                } catch (_: Exception) {
                }
            }

        binding!!.btnContinue.setOnClickListener(ClickActionHandler(7, this))
    }

    /**
     * If the fragment is re-attached to a different activity, checkState fails, because
     * componentContext still wraps the first one.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val context = componentContext
        ParcelableLoader.checkState(
            context == null || FragmentComponentManager.findActivity(context) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        if (!injected) {
            injected = true
            generatedComponent() as DigiLockerFragmentInjector
        }
    }
}
