package com.teldatec.ui

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import backpress.addCallback
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.teldatec.R
import com.teldatec.viewmodel.LoanRejectionViewModel
import dagger.hilt.android.AndroidEntryPoint
import decor.DecorViewWrapper
import insets.Api30InsetsController
import insets.Api35InsetsController
import insets.LegacyInsetsController
import insets.ViewInsetsListener
import storage.SecurePreferences
import rejection.ActivityRejectBinding
import app.ui.callbacks.SecurityMode
import views.ViewFinder

@AndroidEntryPoint
class ActivityLoanRejection : Hilt_ActivityLoanRejection() {

    private val viewModel by viewModels<LoanRejectionViewModel>()

    override fun getRequiredSecurityMode(): SecurityMode = SecurityMode.LOW

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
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
        val view = layoutInflater.inflate(R.layout.activity_reject, null, false)
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Every lookup here is only a presence check: none of these views is kept, and a missing
        // ID throws before setContentView.
        ViewFinder.findChildViewById(view, R.id.btnBack) as ImageButton? ?: missingView(R.id.btnBack)
        ViewFinder.findChildViewById(view, R.id.btntry) as MaterialButton? ?: missingView(R.id.btntry)
        ViewFinder.findChildViewById(view, R.id.chooseLoanAmountLabel) as FrameLayout?
            ?: missingView(R.id.chooseLoanAmountLabel)
        ViewFinder.findChildViewById(view, R.id.loanCard) as MaterialCardView? ?: missingView(R.id.loanCard)
        // The layout root must be a ConstraintLayout, or this cast throws.
        val layout = view as ConstraintLayout
        ViewFinder.findChildViewById(view, R.id.selectedLoanAmount) as TextView?
            ?: missingView(R.id.selectedLoanAmount)
        ViewFinder.findChildViewById(view, R.id.topBackground) as View? ?: missingView(R.id.topBackground)
        ViewFinder.findChildViewById(view, R.id.tvApprovedLimit) as TextView? ?: missingView(R.id.tvApprovedLimit)
        ViewFinder.findChildViewById(view, R.id.tvApprovedLimitLabel) as TextView?
            ?: missingView(R.id.tvApprovedLimitLabel)
        ActivityRejectBinding(layout)
        setContentView(layout)

        // Returning the insets unchanged applies no padding here and passes them on to child
        // views.
        ViewInsetsListener.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { _, insets -> insets }

        SecurePreferences(this).getString("xcc-auth")

        // Back and onClickReject both call finishAffinity, so this activity closes along with
        // those below it in the task that share its affinity.
        onBackPressedDispatcher.addCallback(this) {
            finishAffinity()
        }
    }


    /**
     * This leaves the screen the same way the back button does.
     */
    fun onClickReject(view: View) {
        finishAffinity()
    }

    companion object {
        const val INITIAL_STATE: Int = 0
    }
}
