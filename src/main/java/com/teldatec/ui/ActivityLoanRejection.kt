/*
 * Shows the loan rejection screen and lets the user leave it. onCreate inflates the layout, fails
 * fast if any required view is missing, and sets the layout as the content view. Both the back
 * gesture and onClickReject end in finishAffinity, so either exit closes this activity together
 * with the activities below it in the task that share its affinity. The screen also tells its base
 * class to use the CLIENT_SIDE_ONLY security mode.
 */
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
import androidx.activity.addCallback
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.teldatec.R
import com.teldatec.viewmodel.LoanRejectionViewModel
import dagger.hilt.android.AndroidEntryPoint
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import storage.SecurePreferences
import rejection.ActivityRejectBinding
import app.ui.callbacks.SecurityMode
import androidx.viewbinding.ViewBindings

@AndroidEntryPoint
class ActivityLoanRejection : Hilt_ActivityLoanRejection() {

    private val viewModel by viewModels<LoanRejectionViewModel>()

    /**
     * Overrides the security mode the base class asks for and always returns CLIENT_SIDE_ONLY.
     */
    override fun getSecurityMode(): SecurityMode = SecurityMode.CLIENT_SIDE_ONLY

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        val activityWindow = window
        val decorView = window.decorView
        // Turn off the light appearance of the system bars
        WindowInsetsControllerCompat(activityWindow, decorView).isAppearanceLightStatusBars = false

        // Bind the layout's required views; a missing one aborts with its resource name
        val view = layoutInflater.inflate(R.layout.activity_reject, null, false)
        // Returns Nothing, so each elvis expression either yields the view or throws with the full
        // resource name, such as <package>:id/btntry.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        ViewBindings.findChildViewById<View>(view, R.id.btnBack) as ImageButton? ?: missingView(R.id.btnBack)
        ViewBindings.findChildViewById<View>(view, R.id.btntry) as MaterialButton? ?: missingView(R.id.btntry)
        ViewBindings.findChildViewById<View>(view, R.id.chooseLoanAmountLabel) as FrameLayout?
            ?: missingView(R.id.chooseLoanAmountLabel)
        ViewBindings.findChildViewById<View>(view, R.id.loanCard) as MaterialCardView? ?: missingView(R.id.loanCard)
        val layout = view as ConstraintLayout
        ViewBindings.findChildViewById<View>(view, R.id.selectedLoanAmount) as TextView?
            ?: missingView(R.id.selectedLoanAmount)
        ViewBindings.findChildViewById<View>(view, R.id.topBackground) as View? ?: missingView(R.id.topBackground)
        ViewBindings.findChildViewById<View>(view, R.id.tvApprovedLimit) as TextView? ?: missingView(R.id.tvApprovedLimit)
        ViewBindings.findChildViewById<View>(view, R.id.tvApprovedLimitLabel) as TextView?
            ?: missingView(R.id.tvApprovedLimitLabel)
        // Only the layout root goes into the binding; the child lookups above just confirm those
        // views are present.
        ActivityRejectBinding(layout)
        setContentView(layout)

        // Insets are returned as received, so no padding is added for the system bars at
        // R.id.main.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { _, insets -> insets }

        SecurePreferences(this).getString("xcc-auth")

        // An enabled callback replaces the default back handling, which would finish only this
        // activity. Here the whole affinity group is closed instead.
        onBackPressedDispatcher.addCallback(this) {
            finishAffinity()
        }
    }


    /**
     * Public with a single View parameter, which is the shape android:onClick handlers need. The
     * view argument is not read.
     */
    fun onClickReject(view: View) {
        // Gives the same exit as the back gesture, so both ways out close the same set of
        // activities.
        finishAffinity()
    }

    companion object {
        const val INITIAL_STATE: Int = 0
    }
}
