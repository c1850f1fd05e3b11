/*
 * Runs the Aadhaar number and captcha entry step of the loan flow. The user types both values,
 * ticks consent and taps continue, which shows a progress dialog and sends them to
 * AadharInitiateViewModel. Four view-model streams are observed with CustomerStateHandler.
 * handleState turns a customer state response into one of these outcomes: another poll through
 * PollRunnable on the shared handler, a retry dialog, a new captcha image, the OTP screen, or a
 * rejection or technical-issue activity. retryTask and isRetryPending keep at most one poll
 * pending, and onDestroyView clears both along with the binding.
 */
package app.aadhaar

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import com.google.android.material.snackbar.Snackbar

import com.teldatec.R
import com.teldatec.models.CustomerStateResponse
import com.teldatec.ui.ActivityLoanRejection
import com.teldatec.ui.ActivityTechnicalIssue
import com.teldatec.ui.LoanStepsActivity
import com.teldatec.utils.BusinessLogicException
import com.teldatec.utils.CaughtExceptionEnricher
import com.teldatec.utils.ProgressDialogFragment
import com.teldatec.utils.RetryDialogFragment
import com.teldatec.utils.AppMessenger
import com.teldatec.models.FetchAadharRequest
import polling.PollRunnable
import com.teldatec.viewmodel.AadharInitiateViewModel

import dagger.hilt.android.AndroidEntryPoint

import io.sentry.Sentry

import app.loan.repository.ApiResult
import app.loan.repository.ErrorResponse
import app.loan.repository.LoadingState
import app.loan.repository.SuccessResponse

import databinding.AadhaarFragmentBinding
import storage.SecurePreferences

@AndroidEntryPoint
class AadhaarFragment : Hilt_AadhaarFragment() {

    private var _binding: AadhaarFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is only non-null
     * between those two calls.
     */
    val binding get() = _binding!!
    var xccAuth: String? = null
    val viewModel: AadharInitiateViewModel by viewModels()
    /**
     * Created without a looper argument, so it posts to the looper of the thread that builds the
     * fragment.
     */
    val handler = Handler()
    var retryTask: Runnable? = null
    /**
     * Set when a PROCESSING poll is posted and cleared only by cancelScheduledRetry, so repeated
     * PROCESSING responses do not stack polls.
     */
    var isRetryPending = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = AadhaarFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once per fragment creation and passed to every view-model request made from this
        // screen.
        xccAuth = activity?.let { SecurePreferences(it).getString("xcc-auth") }
        activity?.let { SecurePreferences(it).getString("google_advertising_id") }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? LoanStepsActivity)?.setProgressOfSteps(2)
        (activity as? LoanStepsActivity)?.setTitleText(resources.getString(R.string.enter_aadhaar_number))
        (activity as? LoanStepsActivity)?.setBackVisibility("", false)
        // The captcha image argument is optional. When decoding it fails, a BusinessLogicException
        // is sent to Sentry tagged with the stored userId, and any failure of that report is
        // swallowed so the screen still opens.
        arguments?.getString("captcha_base64")?.let { base64 ->
            try {
                val bytes = Base64.decode(base64, Base64.DEFAULT)
                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                binding.ivCaptchaCode.setImageBitmap(bitmap)
            } catch (error: Exception) {
                val caughtException = BusinessLogicException(
                    getString(R.string.invalid_base64, "AadhaarOTPGeneration.captcha", error.message),
                    getString(R.string.invalid_base64_operation),
                    error
                )
                try {
                    val userId = SecurePreferences(AppMessenger.appContext).getString("userId")
                    Sentry.captureException(caughtException, CaughtExceptionEnricher(userId, caughtException))
                } catch (e: Exception) {
                    // a failure while reporting is ignored
                }
            }

        }

        // Both fields share the same watcher logic, so the continue button is re-evaluated on
        // every edit in either field.
        binding.etAadharNumber.addTextChangedListener(AadhaarInputWatcher())
        binding.etCaptchaInput.addTextChangedListener(AadhaarInputWatcher())

        binding.btnContinue.setOnClickListener(app.aadhaar.AadhaarClickListener(this, 0))

        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // are re-registered on each onViewCreated.
        viewModel.initiateAadhaarResponse.observe(viewLifecycleOwner, Observer(CustomerStateHandler(this, 0)))

        viewModel.getStateResponse.observe(viewLifecycleOwner, Observer(CustomerStateHandler(this, 2)))

        viewModel.updateErrorMessageResponse.observe(viewLifecycleOwner, Observer(CustomerStateHandler(this, 1)))
        viewModel.updateRefreshCaptchaResponse.observe(viewLifecycleOwner, Observer(CustomerStateHandler(this, 3)))
        binding.ivCaptchaRefresh.setOnClickListener(app.aadhaar.AadhaarClickListener(this, 1))
    }

    /**
     * Only a SuccessResponse with moduleStatus ALLOWED or ATTR_SERVER_INTERRUPTED leads anywhere.
     * Any other status, an unlisted state, or a LoadingState leaves the screen unchanged.
     */
    fun handleState(responseState: ApiResult) {
        when (responseState) {

            is ErrorResponse -> {
                (parentFragmentManager.findFragmentByTag("ProgressDialogFragment") as? ProgressDialogFragment)
                    ?.dismiss()
                // Closes any open progress dialog, then shows the error message, or "Unknown
                // Error" when the response carries none.
                showError(responseState.responseMessage ?: "Unknown Error")
            }

            is LoadingState -> {
            }

            is SuccessResponse -> {

                // The cast throws if the data is not a CustomerStateResponse. Every nested field
                // is read null-safely, so a missing module name becomes "".
                val state = (responseState.data as CustomerStateResponse).response?.data?.state
                val moduleName  = responseState.data.response?.data?.module?.name ?: ""
                val moduleStatus =
                    responseState.data.response?.data?.atrWorkflowModuleStatus
                val error =
                    responseState.data.response?.data?.module?.error?.message
                if(moduleStatus == "ALLOWED") {
                    when (state) {
                        "PROCESSING" -> {
                            // While a poll is already pending, a repeated PROCESSING result
                            // returns here without posting a second PollRunnable.
                            if (isRetryPending) return
                            isRetryPending = true
                            retryTask = PollRunnable(5, this)
                            handler.post(retryTask!!)

                        }
                        "WAITING_FOR_ERROR_RECOVERY" -> {
                            // Stops polling before the dialog appears, so a queued poll cannot
                            // overwrite this state.
                            cancelScheduledRetry()
                            (parentFragmentManager.findFragmentByTag("ProgressDialogFragment") as? ProgressDialogFragment)
                                ?.dismiss()
                            // When the module carries no error message, the progress dialog is
                            // closed and no retry dialog is shown.
                            error?.let { message ->
                                val activity = requireActivity()
                                val messageTitle = resources.getString(R.string.oops_something_went_wrong)
                                val retryDialog = RetryDialogFragment()
                                retryDialog.arguments = Bundle().apply {
                                    // The same fixed values, 4 and 1, are passed every time this
                                    // dialog is built.
                                    putInt("attemptsLeft", 4)
                                    putString("message", message)
                                    putString("messageTitle", messageTitle)
                                    putInt("currentAttempt", 1)
                                }
                                // A retry resends the current field values for init-okyc, or calls
                                // updateErrorMessage for authenticate-okyc. For any other module
                                // name the retry does nothing.
                                retryDialog.onRetry = {
                                    if (moduleName == "init-okyc") {
                                        viewModel.initiateAadhar(
                                            xccAuth ?: "",
                                            FetchAadharRequest(
                                                aadhaar = binding.etAadharNumber.text.toString(),
                                                captcha = binding.etCaptchaInput.text.toString(),
                                            )
                                        )
                                    } else if (moduleName == "authenticate-okyc") {
                                        viewModel.updateErrorMessage(xccAuth, moduleName)
                                    }
                                }
                                retryDialog.show(activity.supportFragmentManager, "OtpErrorDialog")
                            }
                        }
                        "WAITING_FOR_INPUT" -> {
                            (parentFragmentManager.findFragmentByTag("ProgressDialogFragment") as? ProgressDialogFragment)
                                ?.dismiss()
                            cancelScheduledRetry()

                            // authenticate-okyc waiting for input moves on to the OTP screen,
                            // while init-okyc waiting for input means a fresh captcha image has
                            // been sent.
                            if (moduleName == "authenticate-okyc") {
                                openNextScreen()
                            }
                            else if (moduleName == "init-okyc") {
                                try {
                                    val base64Captcha =
                                        responseState.data.response?.data?.module?.data?.captcha?.image
                                    // A null image makes this decode throw, which lands in the
                                    // catch below. Bytes that are not a valid image make
                                    // decodeByteArray return null, which clears the image view.
                                    val bytes = Base64.decode(base64Captcha, Base64.DEFAULT)
                                    val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                                    binding.ivCaptchaCode.setImageBitmap(bitmap)
                                } catch (error: Exception) {
                                    val caughtException = BusinessLogicException(getString(R.string.captcha_decode_error, error.message), getString(R.string.invalid_base64_operation),
                                        error)
                                    try {
                                        val userId = SecurePreferences(AppMessenger.appContext).getString("userId")
                                        Sentry.captureException(caughtException, CaughtExceptionEnricher(userId, caughtException))
                                    } catch (e: Exception) {
                                        // a failure while reporting is ignored
                                    }
                                }

                            }
                        }

                        "TERMINATED" -> {
                            cancelScheduledRetry()
                            (parentFragmentManager.findFragmentByTag("ProgressDialogFragment") as? ProgressDialogFragment)
                                ?.dismiss()
                            // Finishing the activity after starting the rejection screen means the
                            // back button cannot return to this step.
                            val intent = Intent(requireActivity(), ActivityLoanRejection::class.java)
                            startActivity(intent)
                            requireActivity().finish()

                        }
                    }
                }
                else if(moduleStatus == "ATTR_SERVER_INTERRUPTED"){
                    // An interrupted attribute server sends the user to the technical-issue screen
                    // and closes the current activity.
                    val intent = Intent(requireContext(), ActivityTechnicalIssue::class.java)
                    startActivity(intent)
                    requireActivity().finish()
                }
            }
        }
    }


    fun openNextScreen() {
        val fragment = AadhaarOtpFragment()
        // The transaction is added to the back stack, so pressing back recreates this view and
        // re-registers the observers.
        parentFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment)
            .addToBackStack(null)
            .commit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        (parentFragmentManager.findFragmentByTag("ProgressDialogFragment") as? ProgressDialogFragment)
            ?.dismiss()
        // Cancelling here keeps a queued PollRunnable from running after the view, and so the
        // binding, is gone.
        cancelScheduledRetry()
    }

    inner class AadhaarInputWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Only spaces are stripped. For example, "1234 5678 9012" counts as filled, while "
            // " counts as empty.
            val cleanValue: String = binding.etAadharNumber.text.toString().replace(" ", "")

            // Continue becomes enabled and fully opaque only when both fields are non-empty.
            // Otherwise it is disabled and dimmed to 0.3.
            if (cleanValue.isNotEmpty() && binding.etCaptchaInput.text.toString().isNotEmpty()) {
                binding.btnContinue.alpha = 1f
                binding.btnContinue.isEnabled = true
            } else {
                binding.btnContinue.alpha = 0.3f
                binding.btnContinue.setEnabled(false)
            }
        }

        override fun afterTextChanged(s: Editable?) {}
    }


    inner class AadhaarClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            // One listener serves both buttons and is routed by view id.
            when (v?.id) {
                R.id.ivCaptchaRefresh -> {
                    viewModel.getRefereshcaptcha(xccAuth)
                }
                R.id.btnContinue -> {
                    // Without consent, an error is shown and no progress dialog appears.
                    if (!binding.cbConsent.isChecked) {
                        showError(
                            getString(R.string.agree_to_terms_and_conditions)
                        )
                        return
                    }
                    (parentFragmentManager.findFragmentByTag("ProgressDialogFragment") as? ProgressDialogFragment)
                        ?.dismiss()
                    val fragment =
                        ProgressDialogFragment()
                    fragment.show(parentFragmentManager, "ProgressDialogFragment")
                    val requestData = FetchAadharRequest(
                        aadhaar = binding.etAadharNumber.text.toString(),
                        captcha = binding.etCaptchaInput.text.toString()
                    )
                    // When xccAuth is null, no request is sent.
                    xccAuth?.let { viewModel.initiateAadhar(it, requestData) }
                }
            }
        }
    }

    fun showError(message: String) {
        // The message is anchored to the fragment's root view, so this must be called while the
        // binding exists.
        val snackbar = Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT)
        snackbar.show()
    }

    /**
     * Removes the pending poll from the handler and clears the flag, so a later PROCESSING result
     * can post again.
     */
    fun cancelScheduledRetry() {
        retryTask?.let { handler.removeCallbacks(it) }
        isRetryPending = false
    }

}
