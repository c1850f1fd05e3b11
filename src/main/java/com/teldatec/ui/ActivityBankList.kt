/*
 * Shows the bank accounts held in CustomerStateRouter.bankAccounts in a RecyclerView and routes
 * the screen's clicks and view-model responses to BankListClickListener and BankListHandler.
 * onCreate inflates the layout, checks that the required views exist and reads the auth token. It
 * then registers three LiveData observers and sets the list's adapter and layout manager. onResume
 * rebuilds the adapter from the shared list each time the screen returns. The account list lives
 * in CustomerStateRouter; this activity only reads it.
 */
package com.teldatec.ui

import app.loans.ui.BankListAdapter
import app.ui.callbacks.BankListClickListener
import app.ui.callbacks.BankListHandler
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.teldatec.R
import com.teldatec.utils.CustomerStateRouter
import com.teldatec.viewmodel.BankListViewModel
import io.sentry.android.sqlite.a_2
import io.sentry.internal.debugmeta.TaggedWrapper
import storage.SecurePreferences

class ActivityBankList : Hilt_ActivityBankList() 
{
    val viewModel: BankListViewModel by viewModels()


    lateinit var loadingDialog: TaggedWrapper
    lateinit var binding: a_2
    var xccAuthToken: String? = null
    var bankAdapter: BankListAdapter? = null
    /**
     * Read once when the activity object is constructed, so onCreate uses that snapshot while
     * onResume reads the shared property afresh.
     */
    val banks = CustomerStateRouter.bankAccounts
    var timeoutMillis: Long = 3000L



    override fun onResume() {
        super.onResume()
        (binding.i as TextView).isEnabled = true
        val bankAccounts = CustomerStateRouter.bankAccounts
        // A null list keeps whatever adapter is already set; a non-null one replaces it. So on
        // first launch onResume builds a second adapter right after onCreate.
        if(bankAccounts!=null)
        {
            bankAdapter = BankListAdapter(bankAccounts)
            // Set the adapter
            (binding.v as RecyclerView).adapter = bankAdapter
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        WindowCompat.getInsetsController(
            window,
            window.decorView
        ).isAppearanceLightStatusBars = false
        val view = layoutInflater.inflate(R.layout.activity_bank_list, null, false)
        // Bind the required views; missingId tracks the first view that could not be found
        var missingId = R.id.btnAddNewBank
        // Same lookup scheme as the account-details screen: btnBack, topBackground and
        // tvApprovedLimitLabel must exist for the block to succeed, though only four views and the
        // value 17 go into the binding.
        val inflatedBinding = run {
            val addNewBankButton =
                ViewBindings.findChildViewById<TextView>(view, R.id.btnAddNewBank) ?: return@run null
            missingId = R.id.btnBack
            if (ViewBindings.findChildViewById<ImageButton>(view, R.id.btnBack) == null) return@run null
            missingId = R.id.confirmAndVerifyBank
            val confirmButton =
                ViewBindings.findChildViewById<MaterialButton>(view, R.id.confirmAndVerifyBank) ?: return@run null
            // The root must be a ConstraintLayout, or this cast throws before the missing-view
            // report can run.
            val root = view as ConstraintLayout
            missingId = R.id.recyclerView
            val recyclerView =
                ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView) ?: return@run null
            missingId = R.id.topBackground
            if (ViewBindings.findChildViewById<View>(view, R.id.topBackground) == null) return@run null
            missingId = R.id.tvApprovedLimitLabel
            if (ViewBindings.findChildViewById<TextView>(view, R.id.tvApprovedLimitLabel) == null) return@run null
            a_2(root, addNewBankButton, confirmButton, recyclerView, 17)
        }
        if (inflatedBinding == null) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = inflatedBinding
        // view is the same object passed as root to the binding, so this shows the checked layout.
        setContentView(view)
        // Apply insets to root view
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // Assigned before the observers are registered and before the screen starts, so it is set
        // by the time any LiveData value is delivered.
        loadingDialog = TaggedWrapper(this)
        xccAuthToken = SecurePreferences(this).getString("xcc-auth")
        SecurePreferences(this).getString("google_advertising_id")

        /** Observe state response */
        viewModel.getStateResponse.observe(this, BankListHandler(this, 1))

        /** Observe Error message response */
        viewModel.updateErrorMessageResponse.observe(this, BankListHandler(this, 0))

        /** Observe initiate pannydrop response */
        viewModel.initiatePannydropResponse.observe(this, BankListHandler(this, 2))


        // When banks is null the adapter is null and the list shows nothing until onResume finds a
        // non-null list.
        bankAdapter = banks?.let { BankListAdapter(it) }
        // Set the adapter
        (binding.v as RecyclerView).adapter = bankAdapter

        (binding.v as RecyclerView).layoutManager = LinearLayoutManager(this)

        (binding.e as MaterialButton).setOnClickListener(BankListClickListener(this, 0))
        (binding.i as TextView).setOnClickListener(BankListClickListener(this, 1))

    }

    override fun onDestroy() {
        super.onDestroy()

        loadingDialog.n()


    }

    companion object {
        const val defaultCode = 0


    }
}
