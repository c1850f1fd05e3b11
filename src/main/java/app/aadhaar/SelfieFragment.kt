/*
 * Runs the selfie-capture step of the loan flow. onCreate initialises the DigiTap face SDK in
 * production mode, onCreateView binds the selfie layout, and onViewCreated fills its texts from
 * stored screen strings and hands the continue button to ActionClickListener along with any
 * captcha passed in the arguments. Hilt setup follows the same pattern as the OTP step: a lazily
 * created component manager, a context wrapper built on attach, and a Hilt view-model factory. An
 * SDK initialisation failure is reported to Sentry and not rethrown, so the screen still opens.
 * showError turns a face-check ApiResponse into a single toast message.
 */
package app.aadhaar

import ai.digitap.faceclient.config.DTFLConfig
import ai.digitap.faceclient.sdk.DigiTapFL
import ai.digitap.faceclient.utils.DigiTapEnvironment
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.graphics.drawable.toBitmap
import androidx.emoji2.text.x_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.internal.Preconditions
import com.teldatec.R
import app.loans.ui.ActionClickListener
import com.teldatec.models.ApiResponse
import com.teldatec.ui.LoanStepsActivity
import com.teldatec.utils.AppMessenger
import com.teldatec.utils.BusinessLogicException
import com.teldatec.utils.CaughtExceptionEnricher
import com.teldatec.utils.SslPinning
import com.teldatec.viewmodel.SelfieViewModel
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import io.sentry.internal.debugmeta.TaggedWrapper
import io.sentry.Sentry
import storage.SecurePreferences
import androidx.viewbinding.ViewBindings
import java.io.ByteArrayOutputStream

class SelfieFragment : Fragment(), GeneratedComponentManager<Any> {

    /**
     * Stays null until onCreateView finds all four required views; the later code dereferences it
     * with !!.
     */
    var binding: x_2? = null
    var authToken: String? = null
    var componentManager: ContextWrapper? = null

    @Volatile
    var generatedComponentManager: FragmentComponentManager? = null

    private val componentLock = Any()

    private var contextInjected = false

    /**
     * Created in onCreate; onDestroyView reads it, so it throws if onCreate never ran.
     */
    lateinit var loadingDialog: TaggedWrapper

    private var injected = false

    val viewModel: SelfieViewModel by viewModels()

    var delayMillis = 3000L // 3 seconds

    /**
     * Double-checked locking on componentLock creates the manager at most once across threads.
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
     * Returns null only while the host context is null and contextInjected is false; otherwise it
     * returns the lazily built Hilt wrapper.
     */
    override fun getContext(): Context? {
        return if (super.getContext() == null && !contextInjected) {
            null
        } else {
            initComponentManager()
            componentManager
        }
    }

    private fun initComponentManager() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }



    /**
     * Rejects attaching to a different activity once a wrapper exists; checkState throws with the
     * message below.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        Preconditions.checkState(
            componentManager == null || FragmentComponentManager.findActivity(componentManager!!) === activity,
            "onAttach called multiple times with different Context! " +
                    "Hilt Fragments should not be retained."
        )
        initComponentManager()
        inject()
    }



    override fun onAttach(context: Context) {
        super.onAttach(context)
        initComponentManager()
        inject()
    }

    /**
     * Guarded so the two onAttach overloads trigger the component type check only once.
     */
    protected fun inject() {
        if (!injected) {
            injected = true
            // Nothing is injected; only the component's type is checked
            generatedComponent() as SelfieComponent
        }
    }

    /**
     * viewModels() resolves through Hilt's fragment factory, which falls back to the default
     * factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated through this inflater see the Hilt wrapper as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null if the fragment has no activity or nothing is stored under "xcc-auth".
        authToken = activity?.let { SecurePreferences(it) }?.getValue("xcc-auth")

        activity?.let { SecurePreferences(it).getValue("google_advertising_id") }

        // requireActivity throws IllegalStateException if the fragment is not attached at this
        // point.
        loadingDialog = TaggedWrapper(requireActivity())

        var config = DTFLConfig()
        config.setDigiTapEnvironment(DigiTapEnvironment.PRODUCTION)
        // The SDK gets the activity, the production config and the credentials from SslPinning.
        // Any exception is caught so a failed initialisation does not stop the fragment from being
        // created.
        try {
            DigiTapFL.init(
                requireActivity(),
                config,
                SslPinning.getDigitapKeyUpdated(),
                SslPinning.getDigitapSecretKeyUpdated()
            )
        } catch (ex: Exception) {
            // The log message carries ex.message, while a separate, fixed message is kept for the
            // user.
            val logMsg = getString(R.string.digiTap_init_error, ex.message)
            val userMsg = getString(R.string.digiTap_init_error_operation)

            val exception = BusinessLogicException(logMsg, userMsg, ex)
            // Reporting sits in its own try, so a failure to read the userId or to send to Sentry
            // cannot escape onCreate.
            try {
                val userId = SecurePreferences(AppMessenger.appContext).getValue("userId")
                Sentry.captureException(exception, CaughtExceptionEnricher(userId, exception))
            } catch (e: Exception) {
                // Failures while reporting are ignored
            }
        }

    }

    // Binds the layout's views by hand and fails on the first missing one
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_selfie, container, false)
        // missingId always holds the id being looked up, so the exception names the first absent
        // view. For example, if btnContinue exists but cbConsent does not, the error names
        // cbConsent.
        var missingId = R.id.btnContinue
        val btnContinue = ViewBindings.findChildViewById<Button>(view, R.id.btnContinue)
        if (btnContinue != null) {
            missingId = R.id.cbConsent
            val cbConsent = ViewBindings.findChildViewById<CheckBox>(view, R.id.cbConsent)
            if (cbConsent != null) {
                missingId = R.id.imgSelfiePlaceholder
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.imgSelfiePlaceholder) != null) {
                    missingId = R.id.tvInstruction
                    val tvInstruction = ViewBindings.findChildViewById<TextView>(view, R.id.tvInstruction)
                    if (tvInstruction != null) {
                        binding = x_2(view as RelativeLayout, btnContinue, cbConsent, tvInstruction)

                        // Registered only on the success path, so a layout missing a view never
                        // gets this observer. SelfieStateObserver case 3 handles error-message
                        // updates.
                        viewModel.updateErrorMessageResponse.observe(viewLifecycleOwner, Observer(SelfieStateObserver(this, 3)))

                        return binding!!.d as RelativeLayout
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // Raised with the resource name so a broken layout fails at once instead of later, at a
        // binding!! call.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        (activity as? LoanStepsActivity)?.setProgressOfSteps(3)


        (activity as? LoanStepsActivity)?.setTitleText(resources.getString(R.string.capture_selfie))
        (activity as? LoanStepsActivity)?.setBackVisibility("",false)

        // Stored texts replace the layout defaults only when present; a null instruction or label
        // leaves the inflated text unchanged.
        activity?.let { SecurePreferences(it) }?.let { prefs ->
            val instruction = prefs.getScreenText("SELFIE_SCREEN", "SELFIE_INSTRUCTION_TEXT")
            instruction?.let {
                (binding!!.v as TextView).text = it
            }

            val checkbox = prefs.getScreenLabel("SELFIE_SCREEN", "CAPTURE_SELFIE_PERMISSION")
            checkbox?.let {
                (binding!!.i as CheckBox).text = checkbox
            }
        }

        // Null when the fragment has no arguments or no "captcha_base64" entry; it is passed to
        // the listener as it is.
        val captchaBase64 = arguments?.getString("captcha_base64")

        (binding!!.e as Button).setOnClickListener(ActionClickListener(1, this, captchaBase64))
    }

    /**
     * The checks run in a fixed order and the first match wins. For example, a response that is
     * not live and also has eyes closed shows only the not-live message. A null response shows the
     * try-again text. If no flag matches, an empty toast is still shown.
     */
    fun showError(response : ApiResponse?) {
        val messageRes = when {
            response == null -> R.string.selfie_error_try_again
            !response.isLive -> R.string.selfie_error_not_live
            response.eyeClosed -> R.string.selfie_error_eyes_closed
            response.hasMask -> R.string.selfie_error_has_mask
            !response.isFaceAligned -> R.string.selfie_error_not_aligned
            response.multipleFaceDetected -> R.string.selfie_error_multiple_faces
            response.isLowLightImage -> R.string.selfie_error_low_light
            response.isPersonImageBlurry -> R.string.selfie_error_blurry
            !response.personImageCorrectlyIdentified -> R.string.selfie_error_not_identified
            response.isFaceOccluded -> R.string.selfie_error_occluded
            else -> null
        }

        val message = messageRes?.let { getString(it) } ?: ""
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loadingDialog.n()
    }


    companion object {
        /**
         * Encodes a Bitmap image to a Base64 string representation.
         *
         * This method takes a Bitmap object, compresses it into a JPEG format,
         * and encodes the resulting byte array into a Base64 string without line breaks.
         *
         * @param bitmap The Bitmap image to be encoded.
         * @return The Base64 string representation of the input Bitmap image.
         */
        fun encodeToBase64(bitmap: Bitmap): String {
            val outputStream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream) // Compress the bitmap into JPEG format with maximum quality
            val byteArray = outputStream.toByteArray() // Get the byte array from the output stream
            val encodedString = Base64.encodeToString(byteArray, Base64.NO_WRAP) // Encode the byte array to a Base64 string without line breaks
            return encodedString // Return the Base64 string representation of the bitmap
        }

    }

}
