package com.teldatec.ui

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import backpress.addCallback
import bindings.ActivityAccountDisbursalBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.teldatec.R
import com.teldatec.viewmodel.FinalDisbursalViewModel
import dagger.hilt.android.AndroidEntryPoint
import decor.DecorViewWrapper
import insets.Api30InsetsController
import insets.Api35InsetsController
import insets.LegacyInsetsController
import insets.ViewInsetsListener
import io.sentry.internal.debugmeta.TaggedWrapper
import storage.SecurePreferences
import views.ViewFinder

@AndroidEntryPoint
class ActivityFinalDisbursal : Hilt_ActivityFinalDisbursal() {

    private lateinit var binding: ActivityAccountDisbursalBinding
    private var authToken: String? = null
    private lateinit var loadingDialog: TaggedWrapper


    private val viewModel: FinalDisbursalViewModel by viewModels()

    private var pollIntervalMillis: Long = 3000

    override fun onCreate(savedInstanceState: Bundle?) {



        super.onCreate(savedInstanceState)
        // enableEdgeToEdge sets its own system bar appearance, so it has to run before the
        // light-appearance call below, which then overrides it.
        enableEdgeToEdge()
        val activityWindow = window
        val decorView = window.decorView
        val decorViewWrapper = DecorViewWrapper(decorView)
        val sdkInt = Build.VERSION.SDK_INT
        // Turn off the light appearance of the system bars
        (if (sdkInt >= 35) Api35InsetsController(activityWindow, decorViewWrapper)
        else if (sdkInt >= 30) Api30InsetsController(activityWindow, decorViewWrapper)
        else LegacyInsetsController(activityWindow, decorViewWrapper)).setLightAppearance(false)

        // Bind the layout's required views; a missing one aborts with its resource name
        val view = layoutInflater.inflate(R.layout.activity_final_disbursal, null, false)
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // A lookup whose result is not kept is only a presence check on the layout.
        ViewFinder.findChildViewById(view, R.id.btnBack) as ImageButton? ?: missingView(R.id.btnBack)
        val confirmAndVerifyBank = ViewFinder.findChildViewById(view, R.id.confirmAndVerifyBank) as MaterialButton?
            ?: missingView(R.id.confirmAndVerifyBank)
        val imgPro = ViewFinder.findChildViewById(view, R.id.imgPro) as ImageView? ?: missingView(R.id.imgPro)
        ViewFinder.findChildViewById(view, R.id.loanCard) as MaterialCardView? ?: missingView(R.id.loanCard)
        val lottieView = ViewFinder.findChildViewById(view, R.id.lottieView) as LottieAnimationView?
            ?: missingView(R.id.lottieView)
        val lottieViewProcess = ViewFinder.findChildViewById(view, R.id.lottieViewProcess) as LottieAnimationView?
            ?: missingView(R.id.lottieViewProcess)
        // The layout root must be a ConstraintLayout, or this cast throws.
        val layout = view as ConstraintLayout
        ViewFinder.findChildViewById(view, R.id.topBackground) as View? ?: missingView(R.id.topBackground)
        ViewFinder.findChildViewById(view, R.id.tvApprovedLimitLabel) as TextView?
            ?: missingView(R.id.tvApprovedLimitLabel)
        val txtStatus = ViewFinder.findChildViewById(view, R.id.txtStatus) as TextView? ?: missingView(R.id.txtStatus)
        // Binding properties are later cast back to concrete view types, so this argument order
        // must hold: button, image, two animations, status text.
        binding = ActivityAccountDisbursalBinding(
            layout,
            confirmAndVerifyBank,
            imgPro,
            lottieView,
            lottieViewProcess,
            txtStatus
        )
        setContentView(layout)

        ViewInsetsListener.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { _, insets -> insets }

        val secure = SecurePreferences(this)
        // A missing token leaves authToken null, and it is passed to the view model as is.
        authToken = secure.getString("xcc-auth")
        loadingDialog = TaggedWrapper(this)

        viewModel.updateErrorMessageResponse.observe(this) { resource ->
            if (resource != null && !resource.isLoading) {
                loadingDialog.hideDialog()
            }
        }

        // With the workflow observer below, this forms a loop. An empty nextScreen triggers a
        // workflow update, and its success requests the state again, until a nextScreen arrives or
        // a call fails.
        viewModel.getStateResponse.observe(this) { getStateResponse ->
            getStateResponse?.let { resource ->
                if (resource.isSuccess) {

                    // A null body or a null field is treated the same as an empty string.
                    val nextScreen = resource.data?.body()?.nextScreen
                    if (nextScreen.isNullOrEmpty()) {
                        viewModel.updateCustomerWorkFlow(authToken)
                    } else {
                        performClick(nextScreen)
                    }

                } else if (!resource.isLoading) {
                    loadingDialog.hideDialog()
                }
            }

        }

        viewModel.updateCustomerWorkFlowResponse.observe(this) { updateCustomerWorkFlowResponse ->
            updateCustomerWorkFlowResponse?.let { resource ->
                if (resource.isSuccess) {
                    viewModel.getState(authToken)
                } else if (!resource.isLoading) {
                    loadingDialog.hideDialog()
                }
            }

        }

        // Back closes this activity and those below it in the task that share its affinity.
        onBackPressedDispatcher.addCallback(this) {
            finishAffinity()
        }


        // Only "process" and "approved" change the views; any other value or a missing extra keeps
        // the layout defaults.
        val loanStatus = intent.getStringExtra("loan_status")
        if (loanStatus == "process") {
            (binding.secondItem as LottieAnimationView).visibility = View.GONE
            (binding.thirdItem as LottieAnimationView).visibility = View.VISIBLE
            (binding.fourthItem as TextView).text = resources.getString(R.string.transaction_in_progress)
            (binding.firstItem as ImageView).visibility = View.VISIBLE
        } else if (loanStatus == "approved") {
            (binding.secondItem as LottieAnimationView).visibility = View.VISIBLE
            (binding.thirdItem as LottieAnimationView).visibility = View.GONE
            (binding.fourthItem as TextView).text = resources.getString(R.string.transaction_successfull)
            (binding.firstItem as ImageView).visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingDialog.hideDialog()
    }

    /**
     * The button is disabled first so repeated taps cannot start more getState requests.
     */
    fun redirectToContinue(view: View) {
        (binding.actionView as MaterialButton).isEnabled = false
        loadingDialog.showDialog()
        viewModel.getState(authToken)
    }

    companion object {
        const val INITIAL_STATE: Int = 0
    }
}
