/*
 * Builds the mark-for-closure screen and starts the loan repayment request. onCreate inflates the
 * layout, checks that each required child view exists and wraps the root, confirm button and loan
 * status text in a StateHolder. It then registers back handling and window insets, shows the
 * closure message and observes three LiveData streams on MarkForClosureViewModel.
 * redirectToContinue uses the binding, auth token and loading dialog that onCreate sets, so it
 * must only run after onCreate. Its request's results come back through those observers.
 */
package com.teldatec.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBindings
import app.ui.callbacks.ClosureViewModelLambda
import app.ui.callbacks.MarkForClosureHandler
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.teldatec.R
import com.teldatec.viewmodel.MarkForClosureViewModel
import dagger.hilt.android.AndroidEntryPoint
import io.sentry.internal.debugmeta.TaggedWrapper
import app.ui.callbacks.ObserverFunctionAdapter
import storage.SecurePreferences
import app.ui.callbacks.InsetsPaddingListener
import app.state.StateHolder

@AndroidEntryPoint
class ActivityMarkForClosure : Hilt_ActivityMarkForClosure() {

    lateinit var binding: StateHolder
    var authToken: String? = null
    lateinit var loadingDialog: TaggedWrapper
    private var closureMessage: String? = null

    /**
     * The view model is built on first read of viewModel, which happens in onCreate; the three
     * lambdas give ViewModelLazy its store, factory and creation extras, as their casts show.
     */
    private val viewModelDelegate =
        ViewModelLazy(
            MarkForClosureViewModel::class,
            ClosureViewModelLambda(this, 1) as () -> ViewModelStore,
            ClosureViewModelLambda(this, 0) as () -> ViewModelProvider.Factory,
            ClosureViewModelLambda(this, 2) as () -> CreationExtras
        )
    val viewModel: MarkForClosureViewModel
        get() = viewModelDelegate.value
    var delayMillis = 3_000L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // Binds the layout's views, failing on the first one that is missing
        val view = layoutInflater.inflate(R.layout.activity_mark_for_closure, null, false)
        // Returns Nothing, so each elvis below either gives the non-null view or throws with the
        // id's full resource name in the message.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Some views are only checked for presence and not kept, so a missing one still fails
        // here.
        ViewBindings.findChildViewById<ImageButton>(view, R.id.btnBack) ?: missingView(R.id.btnBack)
        val confirmAndVerifyButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.confirmAndVerifyBank)
            ?: missingView(R.id.confirmAndVerifyBank)
        ViewBindings.findChildViewById<ImageView>(view, R.id.imgPro) ?: missingView(R.id.imgPro)
        ViewBindings.findChildViewById<MaterialCardView>(view, R.id.loanCard) ?: missingView(R.id.loanCard)
        ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lottieViewProcess)
            ?: missingView(R.id.lottieViewProcess)
        // Casting the root throws ClassCastException if the layout's root is not a
        // ConstraintLayout.
        val layout = view as ConstraintLayout
        ViewBindings.findChildViewById<View>(view, R.id.topBackground) ?: missingView(R.id.topBackground)
        ViewBindings.findChildViewById<TextView>(view, R.id.tvApprovedLimitLabel) ?: missingView(R.id.tvApprovedLimitLabel)
        val loanStatusText = ViewBindings.findChildViewById<TextView>(view, R.id.txtLoanStatus)
            ?: missingView(R.id.txtLoanStatus)
        ViewBindings.findChildViewById<TextView>(view, R.id.txtStatus) ?: missingView(R.id.txtStatus)

        // This must be assigned before the status text is set below and before redirectToContinue
        // reads the confirm button.
        binding = StateHolder(layout, confirmAndVerifyButton, loanStatusText)
        setContentView(layout)
        // Passing true registers the handler enabled, scoped to this activity's lifecycle.
        onBackPressedDispatcher.addCallback(this, true, MarkForClosureHandler(this, 0))

        // Kept nullable and passed unchanged to getLoanRepaymentDetails.
        authToken = SecurePreferences(this).getString("xcc-auth")
        loadingDialog = TaggedWrapper(this)

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), InsetsPaddingListener(19))


        // If the extra is absent, getStringExtra gives null and the status text is cleared. If an
        // exception is thrown, closureMessage falls back to the resource string but the view is
        // not updated.
        try {
            closureMessage = intent.getStringExtra("mark_for_closure_message")
            (binding.txtStatus as TextView).text = closureMessage
        } catch (e: Exception) {
            closureMessage = getResources().getString(R.string.loan_closure_progress)
        }
        // Observers are bound to this activity, so they fire only while it is started and are
        // removed when it is destroyed.
        viewModel.updateErrorMessageResponse.observe(this, ObserverFunctionAdapter(13,MarkForClosureHandler(this, 1)))

        viewModel.updateCustomerWorkFlowResponse.observe(this, ObserverFunctionAdapter(13,MarkForClosureHandler(this, 2)))
        viewModel.getCustomerRepaymentResponse.observe(this, ObserverFunctionAdapter(13,MarkForClosureHandler(this, 3)))
    }


    /**
     * Disabling the button first blocks repeat taps while the request runs; nothing in this method
     * enables it again.
     */
    fun redirectToContinue(view: View) {
        (binding.confirmButton as MaterialButton).isEnabled = false
        loadingDialog.t()
        viewModel.getLoanRepaymentDetails(authToken)
    }
}
