/*
 * Runs a four-step KYC loan flow inside one fragment container, picking the first fragment from
 * the "redirection" intent extra and later swapping fragments through openStep. Fragments call
 * setProgressOfSteps, setTitleText and setBackVisibility to update the step counter, the four
 * progress bars, the title and the back icon. Those calls share stepIndex and currentScreen.
 * onCreate observes four view-model LiveData streams, each through a LoanStepsStateCallback with
 * its own index, and handleResponse passes an ApiResult to CustomerStateRouter along with the
 * token and dialog. onCreate must run before any other member is used, because binding,
 * progressBars and loadingDialog are lateinit and are assigned there.
 */
package com.teldatec.ui

import app.aadhaar.AadhaarFragment
import app.aadhaar.AadhaarOtpFragment
import app.aadhaar.AadhaarVerificationFragment
import app.aadhaar.DigiLockerFragment
import app.aadhaar.PanVerificationFragment
import app.aadhaar.PersonalDetailsFragment
import app.aadhaar.SelfieFragment
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.teldatec.R
import com.teldatec.models.KYCData
import com.teldatec.utils.AppMessenger
import com.teldatec.utils.CustomerStateRouter
import com.teldatec.viewmodel.LoanStepViewModel
import com.teldatec.databinding.ActivityLoanStepsBinding
import io.sentry.internal.debugmeta.TaggedWrapper
import app.kyc.KycStepHandler
import storage.SecurePreferences
import app.loan.repository.ApiResult
import app.ui.callbacks.LoanStepsStateCallback

class LoanStepsActivity : Hilt_LoanStepsActivity() {

    private lateinit var binding: ActivityLoanStepsBinding
    /**
     * Only used as the denominator of the counter text, so it does not limit the step numbers that
     * openStep or setProgressOfSteps accept.
     */
    private val totalSteps = 4
    /**
     * Numerator of the "x/4 Steps" counter; it is overwritten by the redirection branches,
     * setProgressOfSteps and openStep before each updateStepCounter call.
     */
    private var stepIndex = 1

    /**
     * Kept after onCreate so openStep can forward the same value into the arguments of every later
     * fragment.
     */
    private var redirection:String? = null
    /**
     * Set only by setBackVisibility; onClickFragmentBack reads it to choose which back request
     * goes to the view model.
     */
    private var currentScreen: String? = null

    internal val viewModel: LoanStepViewModel by viewModels()
    /**
     * Ordered step 1 to step 4, which is the indexing updateProgress relies on.
     */
    internal lateinit var progressBars: Array<ProgressBar>

    /**
     * Read once in onCreate and may be null; it is passed unchanged to the view-model back calls
     * and to the state router.
     */
    private var authToken:String? = null
    internal lateinit var loadingDialog: TaggedWrapper

    /**
     * Public and mutable, so a caller can change the value before handleResponse passes it to
     * CustomerStateRouter.
     */
    var dialogTimeoutMs = 3000L
    /**
     * The view argument is not read. Only the screens "pan" and "aadhaar" trigger a request; any
     * other or null currentScreen does nothing.
     */
    fun onClickFragmentBack(view: View) {

        if (currentScreen == "pan") {
            viewModel.updateBackFromPan(authToken)
        }
        if (currentScreen == "aadhaar") {
            viewModel.updateBackFromAadhaar(authToken)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // setting status bar backgorund
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = false
        }

        // The inflated binding must be set before the progressBars array and the counter text
        // below refer to its views.
        binding = ActivityLoanStepsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // for immersive full screen bar, resturcture accordingly
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // Must be read before any view-model call uses authToken; a missing key leaves it null.
        authToken = SecurePreferences(this).get("xcc-auth")
        loadingDialog = TaggedWrapper(this@LoanStepsActivity)
        // The four observers use indexes 0 to 3 to tell the streams apart, and all of them are
        // bound to this activity's lifecycle.
        viewModel.updateErrorMessageResponse.observe(this, Observer(LoanStepsStateCallback(this, 0)))

        viewModel.updateBackFromPanResponse.observe(this, Observer(LoanStepsStateCallback(this, 1)))

        viewModel.updateBackFromAadhaarResponse.observe(this, Observer(LoanStepsStateCallback(this, 2)))

        viewModel.getStateResponse.observe(this, Observer(LoanStepsStateCallback(this, 3)))



        progressBars = arrayOf(binding.progressStep1,
            binding.progressStep2, binding.progressStep3,binding.progressStep4
        )

        // Every branch below keys on this exact string. A null or unknown value falls through to
        // the final branch, which shows PAN verification.
        redirection  = intent.getStringExtra("redirection")
        // This branch never calls updateStepCounter, so the counter keeps whatever text the layout
        // gives it.
        if (redirection == "confirm-pan") {
            val jsonString = intent.getStringExtra("data")
            if (jsonString != null) {
                // The JSON is parsed into KYCData and serialized again, so the fragment receives
                // Gson's rendering of KYCData rather than the raw extra. Malformed JSON makes
                // fromJson throw here.
                val kycData = Gson().fromJson(jsonString, KYCData::class.java)
                // After recreation the fragment manager restores the existing fragment, so the
                // replace runs only on first creation to avoid stacking a duplicate.
                if (savedInstanceState == null) {
                    val jsonString = Gson().toJson(kycData)
                    val panFragment = PanVerificationFragment()
                    val bundle =
                        Bundle().apply {
                            putString("kyc_data", jsonString)
                            putString("redirection",redirection)
                        }
                    panFragment.arguments = bundle
                    supportFragmentManager.commit {
                        replace(R.id.fragmentContainer, panFragment)
                    }
                }
            }else{
                Toast.makeText(this,"Something went wrong!",Toast.LENGTH_SHORT).show()
                finish()
            }
        }else if (redirection == "aadhaar-details-display") {
            // Sets the counter to "2/4 Steps" without filling any bar; only updateProgress fills
            // bars.
            stepIndex = 2
            updateStepCounter()
            val jsonString = intent.getStringExtra("data")
            if (jsonString != null) {
                val kycData = Gson().fromJson(jsonString, KYCData::class.java)
                if (savedInstanceState == null) {
                    val jsonString = Gson().toJson(kycData)
                    val bundle = Bundle().apply {
                        putString("kyc_data", jsonString)
                    }
                    val addarVerificationFragment = AadhaarVerificationFragment()
                    addarVerificationFragment.arguments = bundle
                    supportFragmentManager.commit {
                        replace(R.id.fragmentContainer, addarVerificationFragment)
                        // Unlike the other redirection branches, this one puts the transaction on
                        // the back stack.
                        addToBackStack(null)
                    }

                }
                // Posted 300 ms later on the main looper. Unlike the replace above, it also runs
                // on recreation.
                val handler = Handler(Looper.getMainLooper())
                val runnable = Runnable { loadingDialog.n() }
                handler.postDelayed(runnable, 300L)
            }else{
                // The missing-data case is reported through AppMessenger with a context string
                // before the toast and finish.
                val errorMessage = this.getString(R.string.null_data)
                val context = this.getString(R.string.loan_steps_context)
                AppMessenger.reportMessage(errorMessage,context)
                Toast.makeText(this,"Something went wrong!",Toast.LENGTH_SHORT).show()
                finish()
            }
        }else if (redirection == "digilocker-redirect") {
            stepIndex = 2
            updateStepCounter()
            val jsonString = intent.getStringExtra("data")
            val digilocker = DigiLockerFragment()
            val bundle =
                Bundle().apply {
                    putString("redirection",redirection)
                    // The "data" extra is passed under "captcha_base64" and may be null, because
                    // this branch does not check it.
                    putString("captcha_base64",jsonString)
                }
            digilocker.arguments = bundle
            if (savedInstanceState == null) {
                supportFragmentManager.commit {
                    replace(R.id.fragmentContainer, digilocker)
                }
            }
            val handler = Handler(Looper.getMainLooper())
            val runnable = Runnable { loadingDialog.n() }
            handler.postDelayed(runnable, 300L)
        }else if(redirection == "init-okyc"){
            // Same pattern as the DigiLocker branch, but at step 1 and with AadhaarFragment.
            stepIndex = 1
            updateStepCounter()
            val jsonString = intent.getStringExtra("data")
            val adhFragment = AadhaarFragment()
            val bundle =
                Bundle().apply {
                    putString("redirection",redirection)
                    putString("captcha_base64",jsonString)
                }
            adhFragment.arguments = bundle
            if (savedInstanceState == null) {
                supportFragmentManager.commit {
                    replace(R.id.fragmentContainer, adhFragment)
                }
            }
            val handler = Handler(Looper.getMainLooper())
            val runnable = Runnable { loadingDialog.n() }
            handler.postDelayed(runnable, 300L)
        }else if(redirection == "authenticate-okyc"){
            stepIndex = 1
            updateStepCounter()
            // The OTP screen receives only the redirection value, with no data extra.
            val otpFragment = AadhaarOtpFragment()
            val bundle =
                Bundle().apply {
                    putString("redirection",redirection)
                }
            otpFragment.arguments = bundle
            if (savedInstanceState == null) {
                supportFragmentManager.commit {
                    replace(R.id.fragmentContainer, otpFragment)
                }
            }
            val handler = Handler(Looper.getMainLooper())
            val runnable = Runnable { loadingDialog.n() }
            handler.postDelayed(runnable, 300L)
        }else if(redirection == "selfie"){
            // Step 3 shows "3/4 Steps"; the bars stay as the layout sets them until updateProgress
            // is called.
            stepIndex = 3
            updateStepCounter()
            val jsonString = intent.getStringExtra("data")
            val selfieFragment = SelfieFragment()
            val bundle =
                Bundle().apply {
                    putString("redirection",redirection)
                    putString("captcha_base64",jsonString)
                }
            selfieFragment.arguments = bundle
            if (savedInstanceState == null) {
                supportFragmentManager.commit {
                    replace(R.id.fragmentContainer, selfieFragment)
                }
            }
            val handler = Handler(Looper.getMainLooper())
            val runnable = Runnable { loadingDialog.n() }
            handler.postDelayed(runnable, 300L)
        }else if(redirection == "personal-details"){
            // Last step, so the counter reads "4/4 Steps".
            stepIndex = 4
            updateStepCounter()
            val personalDetails = PersonalDetailsFragment()
            val bundle =
                Bundle().apply {
                    putString("redirection",redirection)
                }
            personalDetails.arguments = bundle
            if (savedInstanceState == null) {
                supportFragmentManager.commit {
                    replace(R.id.fragmentContainer, personalDetails)
                }
            }
            val handler = Handler(Looper.getMainLooper())
            val runnable = Runnable { loadingDialog.n() }
            handler.postDelayed(runnable, 300L)
        }else if (savedInstanceState == null) {
            val pf = PanVerificationFragment().apply {
                arguments = Bundle().apply {
                    putString("kyc_data", "nothing")
                    putString("redirection",redirection)
                }
            }
            pf.arguments = Bundle().apply {
                putString("redirection",redirection ?: "")
            }
            supportFragmentManager.commit {
                replace(R.id.fragmentContainer, pf)
                addToBackStack(null)
            }
        }

        // The callback is always enabled and its body is empty, so system back presses are
        // consumed and neither pop the back stack nor finish the activity. Leaving is done through
        // onClickFragmentBack or fragment actions.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() { }
        })


    }

    /**
     * Passes an API response to the state router together with the loading dialog.
     */
    internal fun handleResponse(resource: Any, key: String, dialog: TaggedWrapper, model: LoanStepViewModel) {
        // The cast throws ClassCastException if resource is not an ApiResult. A new KycStepHandler
        // is built on each call, using the given model and this activity.
        CustomerStateRouter.handleActivityResource(resource as ApiResult, authToken, dialog, this, KycStepHandler(model, this, 28, false), dialogTimeoutMs)
    }

    /**
     * This method is used to update progress as per available data.
     */
    fun updateProgress(currentStep: Int) {
        // Step n fills bars 0 to n-2; for example, step 3 sets bars 0 and 1 to 100. Steps 1 and
        // unknown values change nothing, no bar is ever cleared, and the fourth bar is never
        // filled here.
        when (currentStep) {
            2 -> {
                progressBars[0].setProgress(100)
            }
            3 -> {
                progressBars[0].setProgress(100)
                progressBars[1].setProgress(100)
            }
            4 -> {
                progressBars[0].setProgress(100)
                progressBars[1].setProgress(100)
                progressBars[2].setProgress(100)
            }
            else -> {

            }
        }
    }

    /**
     * This method is used to get current screen to update Backs Visibility.
     */
    fun setBackVisibility(strBack:String,visible:Boolean){
        // currentScreen is stored whether or not the icon is shown, so a hidden back icon still
        // changes which request onClickFragmentBack would send.
        currentScreen = strBack
        if (visible) {
            binding.ivBack.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the icon gives up its layout space.
            binding.ivBack.visibility = View.GONE
        }
    }


    /**
     * This method is used to set Title
     */
    fun setTitleText(message:String){
        binding.tvTitle.text = message
    }

    /** Sets the counter to [step] and fills the bars before it (the fragments' set-step call). */
    fun setProgressOfSteps(step: Int) {
        // For example, step 2 shows "2/4 Steps" and fills the first bar immediately, whereas
        // openStep delays the fill.
        stepIndex = step
        updateStepCounter()
        updateProgress(step)
    }

    /**
     * This method is used to update steps counter.
     */
    private fun updateStepCounter() {
        // Example: with stepIndex 3 the text becomes "3/4 Steps".
        binding.tvSteps.text = "$stepIndex/$totalSteps Steps"
    }

    /**
     * This method is used to redirect user to other screen mai Steps.
     */
    fun openStep(step: Int, nextRoute: String? = null, errorCode: String? = null) {
        // The counter is updated before the step is checked, so an unsupported step still changes
        // the counter text even though the else branch returns without replacing the fragment.
        stepIndex = step
        updateStepCounter()
        var fragment: Fragment? = null
        when (step) {
            2 -> {
                // For step 2, errorCode chooses the Aadhaar OKYC screen when it equals
                // "init-okyc"; any other value, including null, chooses DigiLocker. nextRoute is
                // passed under "captcha_base64".
                if (errorCode == "init-okyc") {
                    fragment = AadhaarFragment().apply {
                        arguments = Bundle().apply {
                            putString("captcha_base64",nextRoute)
                            putString("redirection",redirection)
                        }
                    }
                } else {
                    fragment = DigiLockerFragment().apply {
                        arguments = Bundle().apply {
                            putString("captcha_base64",nextRoute)
                            putString("redirection",redirection)
                        }
                    }
                }
            }
            3 -> {
                fragment = SelfieFragment().apply {
                    arguments = Bundle().apply {
                        putString("captcha_base64",nextRoute)
                        putString("redirection",redirection)
                    }
                }
            }
            4 -> {
                fragment = PersonalDetailsFragment()
                fragment.arguments = Bundle().apply { putString("redirection",redirection) }
            }
            else -> return
        }
        // The bar fill runs 300 ms after the fragment commit is scheduled, not as part of it.
        val handler = Handler(Looper.getMainLooper())
        val runnable = Runnable { updateProgress(step) }
        handler.postDelayed(runnable, 300L)
        supportFragmentManager.commit {
            // The non-null assertion holds because each branch that reaches here assigns fragment.
            // The commit is not added to the back stack.
            replace(R.id.fragmentContainer, fragment!!)
        }
    }

    /**
     * Called by the system when the activity is destroyed; dismisses the loading dialog.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Called after super.onDestroy, using the loadingDialog created in onCreate.
        loadingDialog.n()
    }

}
