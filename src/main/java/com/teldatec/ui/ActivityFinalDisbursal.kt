/*
 * Shows the final step of a loan disbursal. onCreate inflates and checks the layout, wraps the
 * needed views in a binding, reads the stored auth token and subscribes three
 * FinalDisbursalHandler instances to the ViewModel's LiveData streams. The loan_status intent
 * extra decides which animation, image and status text are shown. redirectToContinue disables the
 * action button and asks the ViewModel for the customer state with authToken, and the reply
 * reaches the handler registered with 1. The back gesture also goes to a FinalDisbursalHandler, so
 * onCreate must have run before any of these paths.
 */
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
import androidx.activity.addCallback
import bindings.ActivityAccountDisbursalBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.teldatec.R
import com.teldatec.viewmodel.FinalDisbursalViewModel
import dagger.hilt.android.AndroidEntryPoint
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.ui.callbacks.FinalDisbursalHandler
import io.sentry.internal.debugmeta.TaggedWrapper
import storage.SecurePreferences
import androidx.viewbinding.ViewBindings

@AndroidEntryPoint
class ActivityFinalDisbursal : Hilt_ActivityFinalDisbursal() {

    internal lateinit var binding: ActivityAccountDisbursalBinding
    /**
     * Read once in onCreate from SecurePreferences under the key xcc-auth. It stays null when
     * nothing is stored and is passed to getState unchanged.
     */
    internal var authToken: String? = null
    /**
     * Assigned in onCreate and used by redirectToContinue and onDestroy. Being lateinit, any
     * access before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    internal lateinit var loadingDialog: TaggedWrapper


    /**
     * Lazy, so the ViewModel is created on first access. That is the first observe call in
     * onCreate, which runs after super.onCreate.
     */
    internal val viewModel: FinalDisbursalViewModel by viewModels()

    internal var pollIntervalMillis: Long = 3000

    override fun onCreate(savedInstanceState: Bundle?) {



        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        val activityWindow = window
        val decorView = window.decorView
        // Turn off the light appearance of the system bars
        WindowInsetsControllerCompat(activityWindow, decorView).isAppearanceLightStatusBars = false

        // Bind the layout's required views; a missing one aborts with its resource name
        val view = layoutInflater.inflate(R.layout.activity_final_disbursal, null, false)
        // Returns Nothing, so it can stand on the right of ?: while the left side keeps its
        // non-null type. The message carries the full resource name: a missing txtStatus gives
        // "Missing required view with ID: <package>:id/txtStatus".
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        ViewBindings.findChildViewById<View>(view, R.id.btnBack) as ImageButton? ?: missingView(R.id.btnBack)
        val confirmAndVerifyBank = ViewBindings.findChildViewById<View>(view, R.id.confirmAndVerifyBank) as MaterialButton?
            ?: missingView(R.id.confirmAndVerifyBank)
        val imgPro = ViewBindings.findChildViewById<View>(view, R.id.imgPro) as ImageView? ?: missingView(R.id.imgPro)
        ViewBindings.findChildViewById<View>(view, R.id.loanCard) as MaterialCardView? ?: missingView(R.id.loanCard)
        val lottieView = ViewBindings.findChildViewById<View>(view, R.id.lottieView) as LottieAnimationView?
            ?: missingView(R.id.lottieView)
        val lottieViewProcess = ViewBindings.findChildViewById<View>(view, R.id.lottieViewProcess) as LottieAnimationView?
            ?: missingView(R.id.lottieViewProcess)
        val layout = view as ConstraintLayout
        ViewBindings.findChildViewById<View>(view, R.id.topBackground) as View? ?: missingView(R.id.topBackground)
        ViewBindings.findChildViewById<View>(view, R.id.tvApprovedLimitLabel) as TextView?
            ?: missingView(R.id.tvApprovedLimitLabel)
        val txtStatus = ViewBindings.findChildViewById<View>(view, R.id.txtStatus) as TextView? ?: missingView(R.id.txtStatus)
        // The properties read below (firstItem to fourthItem, actionView) are cast to ImageView,
        // LottieAnimationView, TextView and MaterialButton. The views must therefore be passed in
        // the order this constructor maps them, or those casts throw ClassCastException.
        binding = ActivityAccountDisbursalBinding(
            layout,
            confirmAndVerifyBank,
            imgPro,
            lottieView,
            lottieViewProcess,
            txtStatus
        )
        setContentView(layout)

        // The listener returns the insets untouched, so no system-bar padding is applied at
        // R.id.main even though the window is edge to edge.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { _, insets -> insets }

        val secure = SecurePreferences(this)
        authToken = secure.getString("xcc-auth")
        loadingDialog = TaggedWrapper(this)

        // These observers are tied to this activity's lifecycle: they receive values only while it
        // is started and are removed when it is destroyed. Each handler gets the activity plus an
        // integer, and 2, 1 and 3 go to the three streams.
        viewModel.updateErrorMessageResponse.observe(this, FinalDisbursalHandler(this, 2))

        // The customer state (and a restarted workflow's reply) goes to the router, which opens
        // the disbursal details once the loan is ACTIVE.
        viewModel.getStateResponse.observe(this, FinalDisbursalHandler(this, 1))

        viewModel.updateCustomerWorkFlowResponse.observe(this, FinalDisbursalHandler(this, 3))

        // Registering an enabled callback replaces the default back handling, so system back does
        // only what the handler does. The lambda's receiver is the OnBackPressedCallback, and it
        // is passed to invoke.
        onBackPressedDispatcher.addCallback(this) { FinalDisbursalHandler(this@ActivityFinalDisbursal, 0).invoke(this) }


        // Only the exact values process and approved change the screen; a missing extra or any
        // other value keeps the layout's own visibilities and text. For process, the second Lottie
        // view is hidden, the third is shown, the text becomes transaction_in_progress and the
        // image is shown. For approved, each visibility is inverted and the text becomes
        // transaction_successfull.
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
        // Runs after super.onDestroy and relies on loadingDialog having been assigned in onCreate.
        loadingDialog.n()
    }

    fun redirectToContinue(view: View) {
        (binding.actionView as MaterialButton).isEnabled = false
        loadingDialog.t()
        // The reply arrives through getStateResponse, which onCreate observes with the handler
        // built with 1.
        viewModel.getState(authToken)
    }

    companion object {
        const val INITIAL_STATE: Int = 0
    }
}
