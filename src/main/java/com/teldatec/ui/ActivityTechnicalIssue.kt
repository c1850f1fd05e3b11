/*
 * Shows the activity_technical_issue screen with a single try-again button. It routes view-model
 * answers and the back press through TechnicalIssueCallback instances that differ only by their
 * number. Pressing try again puts up the loading dialog and asks the view model for the state with
 * the stored xcc-auth token, and the answer arrives through getStateResponse.
 */
package com.teldatec.ui

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.callbacks.TechnicalIssueCallback
import com.teldatec.R
import com.teldatec.viewmodel.TechnicalIssueViewModel
import databinding.TechnicalIssueBinding
import io.sentry.internal.debugmeta.TaggedWrapper
import storage.SecurePreferences

/**
 * The technical-issue screen the router opens when the server reports ATTR_SERVER_INTERRUPTED:
 * retry asks for the customer state again and the answer is routed (TechnicalIssueCallback).
 */
class ActivityTechnicalIssue : Hilt_ActivityTechnicalIssue() {
    private val model: TechnicalIssueViewModel by viewModels()
    lateinit var binding: TechnicalIssueBinding
    lateinit var loadingDialog: TaggedWrapper
    var authToken: String? = null
    var timeout: Long = 3000L

    fun getViewModel(): TechnicalIssueViewModel = model

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_technical_issue, null, false)
        // The binding is built by hand from the inflated view, so the layout's root must be a
        // ConstraintLayout or the cast throws.
        binding = TechnicalIssueBinding(view as ConstraintLayout, view.findViewById<Button>(R.id.btnTryAgain))
        setContentView(binding.root)
        authToken = SecurePreferences(this).getString("xcc-auth")
        loadingDialog = TaggedWrapper(this)
        // getStateResponse uses callback kind 2, while the workflow-update and error-message
        // responses share kind 1.
        model.getStateResponse.observe(this, TechnicalIssueCallback(this, 2))
        model.updateCustomerWorkFlowResponse.observe(this, TechnicalIssueCallback(this, 1))
        model.updateErrorMessageResponse.observe(this, TechnicalIssueCallback(this, 1))
        onBackPressedDispatcher.addCallback(this) { TechnicalIssueCallback(this@ActivityTechnicalIssue, 0).invoke(this) }
    }

    fun onClickTryAgain(view: View) {
        loadingDialog.showDialog()
        model.getState(authToken)
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingDialog.hideDialog()
    }
}
