/*
 * Drives the Aadhaar OTP step inside LoanStepsActivity. It builds six OTP input boxes, wires the
 * resend and submit buttons, and observes three view-model responses through KycStateHandler. Hilt
 * wiring is done by hand: the context wrapper, the component manager and the view-model factory
 * are set up on attach, before the type check in inject runs. The view starts a ResendTimer
 * countdown and can post PollRunnable work to a Handler, with startPolling and stopPolling sharing
 * the pollScheduled flag so only one poll is queued at a time. openLoanSteps ends the step by
 * starting a fresh LoanStepsActivity and finishing the current one.
 */
package app.aadhaar

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.internal.Preconditions
import com.google.gson.Gson
import com.teldatec.R
import com.teldatec.ui.LoanStepsActivity
import com.teldatec.utils.ProgressDialogFragment
import com.teldatec.viewmodel.AadharOTPViewModel
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.managers.FragmentComponentManager
import databinding.FragmentAadhaarOtpValidationBinding
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import polling.PollRunnable
import storage.SecurePreferences
import ui.timers.ResendTimer
import watchers.OtpTextWatcher

class AadhaarOtpFragment : Fragment(), GeneratedComponentManager<Any> {


    private var _binding: FragmentAadhaarOtpValidationBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException because _binding is null.
     */
    val binding get() = _binding!!

    var authToken: String? = null

    /**
     * Six, the same count as the OTP boxes listed in onViewCreated.
     */
    val otpLength = 6

    val viewModel: AadharOTPViewModel by viewModels()

    private var resendTimer: CountDownTimer? = null

    private val handler: Handler = Handler()
    private var pollRunnable: PollRunnable? = null

    private var componentManager: ContextWrapper? = null

    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager fully published by
     * another thread.
     */
    @Volatile
    private var generatedComponentManager: FragmentComponentManager? = null

    private var contextInjected = false

    var pollScheduled: Boolean = false

    private val componentLock = Any()

    private var injected = false

    /**
     * Double-checked locking creates the FragmentComponentManager at most once, even when several
     * threads ask for the component at the same time.
     */
    override fun generatedComponent(): Any {
        if (generatedComponentManager == null) {
            synchronized(componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = FragmentComponentManager(this)
                }
            }
        }

        return generatedComponentManager!!.generatedComponent()
    }

    /**
     * Hands out the Hilt context wrapper instead of the host context. It returns null only while
     * the host context is null and contextInjected is false; otherwise it builds the wrapper if
     * needed and returns it.
     */
    override fun getContext(): Context? {
        return if (super.getContext() == null && !contextInjected) {
            null
        } else {
            initComponentManager()
            return componentManager
        }
    }

    private fun initComponentManager() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            // Recorded once, when the wrapper is first built; getContext uses it to decide whether
            // to keep returning the wrapper after the host context is gone.
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initComponentManager()
        inject()
    }

    /**
     * The injected flag makes this run once, although both onAttach overloads call it.
     */
    protected fun inject() {
        if (!injected) {
            injected = true
            // Nothing is injected; only the component's type is checked
            generatedComponent() as AadhaarOtpComponent
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Once a wrapper exists, a later attach must be to the same activity instance; otherwise
        // checkState throws with the message below.
        Preconditions.checkState(
            componentManager == null || FragmentComponentManager.findActivity(componentManager!!) === activity,
            "onAttach called multiple times with different Context! " +
                    "Hilt Fragments should not be retained."
        )
        initComponentManager()
        inject()
    }

    /**
     * Routes viewModels() through Hilt's fragment factory, which falls back to the default
     * factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // The inflater is cloned around the Hilt wrapper, so views inflated through it get that
        // wrapper as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once per creation from SecurePreferences under "xcc-auth"; it stays null if there
        // is no activity.
        authToken = activity?.let { SecurePreferences(it).getValue("xcc-auth") }
        activity?.let { SecurePreferences(it).getValue("customer_mobile_number") }
        activity?.let { SecurePreferences(it).getValue("google_advertising_id") }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAadhaarOtpValidationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? LoanStepsActivity)?.setProgressOfSteps(2)
        (activity as? LoanStepsActivity)?.setTitleText(resources.getString(R.string.verify_otp))
        (activity as? LoanStepsActivity)?.setBackVisibility("aadhaar",true)

        val otpFields = listOf(
            binding.otpBox1,
            binding.otpBox2,
            binding.otpBox3,
            binding.otpBox4,
            binding.otpBox5,
            binding.otpBox6
        )

        // Each box gets its own watcher, which carries its index, the value 1, the full box list
        // and this fragment.
        otpFields.forEachIndexed { index, editText ->
            editText.addTextChangedListener(
                OtpTextWatcher(index, 1, otpFields, this)
            )
        }


        // startResendTimer disables the resend button before the countdown starts.
        startResendTimer() // Start the resend timer

        // The same listener class serves both buttons and is told apart by the second argument: 0
        // here, 1 for submit.
        binding.resendButton.setOnClickListener(OtpActionListener(this, 0))

        binding.descriptionText.text = resources.getString(R.string.uidai_desc)
        binding.submitButton.setOnClickListener(OtpActionListener(this, 1))

        // The observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
        // KycStateHandler cases 0, 1 and 2 match the three responses.
        viewModel.getStateResponse.observe(viewLifecycleOwner, Observer(KycStateHandler(this, 0)))

        viewModel.updateErrorMessageResponse.observe(viewLifecycleOwner, Observer(KycStateHandler(this, 1)))

        viewModel.initiateAadhaarOTPResponse.observe(viewLifecycleOwner, Observer(KycStateHandler(this, 2)))

    }



    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        stopPolling()
        // A progress dialog still showing under this tag is dismissed so it does not outlive the
        // view.
        val fragment = parentFragmentManager.findFragmentByTag("ProgressDialogFragment")
        if (fragment is ProgressDialogFragment) {
            fragment.dismiss()
        }
        resendTimer?.cancel()
    }

    /**
     * The previous timer is cancelled first, so repeated resends never leave two countdowns
     * running.
     */
    fun startResendTimer() {
        binding.resendButton.isEnabled = false
        resendTimer?.cancel()
        resendTimer = ResendTimer(1,this).start()
    }


    /**
     * A call made while a poll is already scheduled returns at once. The first call posts the
     * runnable straight away.
     */
    fun startPolling() {
        if (pollScheduled) {
            return
        }
        pollScheduled = true
        pollRunnable = PollRunnable(6,this)
        handler.post(pollRunnable!!)
    }

    /**
     * Removes any pending run and clears the flag, so a later startPolling can post again.
     */
    fun stopPolling() {
        pollRunnable?.let {
            handler.removeCallbacks(it)
        }
        pollScheduled = false
    }


    /**
     * Opens a new LoanStepsActivity with redirection "init-okyc" and, when given, the data extra.
     * It then finishes the host, so Back does not return to this step.
     */
    fun openLoanSteps(data: String?) {
        // Navigate to the next activity
        val intent = Intent(requireActivity(), LoanStepsActivity::class.java).putExtra("redirection","init-okyc")
        if (data != null) {
            intent.putExtra("data", data)
        }
        startActivity(intent)

        requireActivity().finish()
    }
}
