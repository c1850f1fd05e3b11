/*
 * Shows the PAN-entry screen and carries the Hilt plumbing that lazily creates the fragment
 * component and wraps the context and inflater. `onCreate` reads the arguments and the stored auth
 * key. `onCreateView` inflates the layout, checks five required child views and stores them in
 * `b`. `onViewCreated` sets the title, fills the checkbox text, attaches three view-model
 * observers, may forward to `PanDetailsFragment`, and wires the button and PAN watchers. `b` is
 * set in `onCreateView` and cleared in `onDestroyView`, so the `b!!` accesses only work between
 * those two calls.
 */
package app.aadhaar

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.emoji2.text.x_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.listeners.MultiTextWatcher
import com.teldatec.utils.ClickActionHandler
import dagger.hilt.internal.Preconditions
import com.teldatec.R
import com.teldatec.ui.LoanStepsActivity
import com.teldatec.viewmodel.PanVerificationViewModel
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import io.sentry.internal.debugmeta.TaggedWrapper
import storage.SecurePreferences
import androidx.viewbinding.ViewBindings

class PanVerificationFragment : Fragment(), GeneratedComponentManager<Any> {

    lateinit var loadingDialog: TaggedWrapper
    var authKey: String? = null
    private var redirection: String? = null
    var b: x_2? = null
    val viewModel: PanVerificationViewModel by viewModels()
    var delayMillis: Long = 3000L

    private var contextWrapper: ContextWrapper? = null
    private var getContextFixDisabled = false
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentManagerLock = Any()
    /**
     * Both `onAttach` overloads can run for one attach, and this flag keeps the injector step to a
     * single run.
     */
    private var injected = false

    /**
     * Double-checked locking: the outer check skips the lock once the manager exists, and the
     * inner check stops two threads that both saw null from each creating one.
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
     * Returns null while the host context is absent, unless the fix flag is disabled. Otherwise it
     * returns the wrapper, so callers get the component-wrapped context rather than the host's raw
     * one.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !getContextFixDisabled) {
            return null
        }
        initializeComponentContext()
        return contextWrapper
    }

    /**
     * `viewModel` is created through `viewModels()`, which uses this factory, so the view model is
     * built by Hilt's factory layered over the default one.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * The wrapper and the flag are computed once from the first host context; later calls keep
     * those values.
     */
    private fun initializeComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        if (!injected) {
            injected = true
            // Members injection entry point of the fragment component
            generatedComponent() as PanVerificationFragmentInjector
        }
    }

    /**
     * `checkState` throws if the fragment is attached again to a different activity than the one
     * its existing wrapper was built from.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = contextWrapper
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        if (!injected) {
            injected = true
            generatedComponent() as PanVerificationFragmentInjector
        }
    }

    /**
     * The inflater is cloned with a wrapped context, so views inflated in `onCreateView` get the
     * component context.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadingDialog = TaggedWrapper(requireActivity())

        // Compared against "confirm-pan" in `onViewCreated` to decide whether to forward straight
        // to `PanDetailsFragment`.
        redirection = arguments?.getString("redirection")

        // Null when no activity is attached or the "xcc-auth" entry is missing.
        authKey = activity?.let {
            val prefManager = SecurePreferences(it)
            prefManager.getString("xcc-auth")
        }
        activity?.let {
            val prefManager = SecurePreferences(it)
            prefManager.getString("google_advertising_id")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_pan_verification, container, false)
        // `missingId` is updated before each lookup, so the exception names the first view not
        // found. Lookups run in order: `btnVerifyPan`, `cbAgreeTerms`, `etPanNumber`,
        // `imageView2`, `tvPanLabel`.
        var missingId = R.id.btnVerifyPan
        val btnVerifyPan = ViewBindings.findChildViewById<Button>(root, R.id.btnVerifyPan)
        if (btnVerifyPan != null) {
            missingId = R.id.cbAgreeTerms
            val cbAgreeTerms = ViewBindings.findChildViewById<CheckBox>(root, R.id.cbAgreeTerms)
            if (cbAgreeTerms != null) {
                missingId = R.id.etPanNumber
                val etPanNumber = ViewBindings.findChildViewById<EditText>(root, R.id.etPanNumber)
                if (etPanNumber != null) {
                    missingId = R.id.imageView2
                    if (ViewBindings.findChildViewById<ImageView>(root, R.id.imageView2) != null) {
                        missingId = R.id.tvPanLabel
                        if (ViewBindings.findChildViewById<TextView>(root, R.id.tvPanLabel) != null) {
                            // The cast throws `ClassCastException` if the layout's root is not a
                            // `ConstraintLayout`.
                            val layout = root as ConstraintLayout
                            b = x_2(layout, btnVerifyPan, cbAgreeTerms, etPanNumber)
                            return layout
                        }
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, `b` is null, so any listener still calling `b!!` would throw.
        loadingDialog.n()
        b = null

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as? LoanStepsActivity)?.apply {
            val title = resources.getString(R.string.enter_pan_card_detail)
            setTitleText(title)
            setBackVisibility("", false)
        }
        activity?.let {
            val prefManager = SecurePreferences(it)
            // A null result from preferences becomes an empty string before being set as the
            // CheckBox text.
            val permission = prefManager.getString("ENTER_PAN", "FETCH_PAN_PERMISSION") ?: ""
            (b!!.i as CheckBox).text = permission
        }

        // All three observers use `PanVerificationObserver` with selectors 2, 0 and 1 and are tied
        // to `viewLifecycleOwner`, so they stop when the view is destroyed.
        viewModel.updatePANResponse.observe(viewLifecycleOwner, Observer(PanVerificationObserver(this, 2)))

        viewModel.getStateResponse.observe(viewLifecycleOwner, Observer(PanVerificationObserver(this, 0)))

        viewModel.updateErrorMessageResponse.observe(viewLifecycleOwner, Observer(PanVerificationObserver(this, 1)))

        // Inside this block the local `b` bundle shadows the `b` field. The replacement is added
        // to the back stack, so going back returns to this fragment.
        if (redirection == "confirm-pan") {
            val b = bundleOf(
                "kyc_data" to arguments?.getString("kyc_data"),
                "redirect_from_fragment" to "fragment"
            )
            val frag = PanDetailsFragment()
            frag.arguments = b

            parentFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, frag)
                .addToBackStack(null)
                .commit()
        }


        (b!!.e as Button).setOnClickListener(ClickActionHandler(8, this))

        (b!!.v as EditText).addTextChangedListener(MultiTextWatcher(3, this))
        (b!!.v as EditText).addTextChangedListener(object : TextWatcher {
            // Left empty; only `afterTextChanged` acts on the PAN text.
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Runs on every edit after the `MultiTextWatcher` added just before it, since watchers
            // are called in the order they were added.
            override fun afterTextChanged(s: Editable?) {
                when {
                    // Any edit that leaves an invalid PAN sets an error and unchecks the CheckBox
                    // at `b.i`, so it has to be checked again once the PAN is valid; a valid PAN
                    // only clears the error.
                    !InputValidator.isPanNumberValid(s.toString()) -> {
                        (b!!.v as EditText).error = "Enter valid PAN Number"
                        (b!!.i as CheckBox).isChecked = false
                    }

                    else -> {
                        (b!!.v as EditText).error = null
                    }
                }
            }
        })


    }
}
