/*
 * Shows a loan statement as a vertical list. onCreate inflates the layout, reads the stored auth
 * token, and attaches a RecyclerView with its adapter and a scroll listener; both the listener and
 * the callbacks are given this activity. It then asks the view model for page 1 with pageSize
 * entries and observes the view model's response. The paging fields (currentPage, pageSize,
 * isLoading, isLastPage) are public, so those collaborators can reach them.
 */
package com.teldatec.ui

import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.teldatec.R
import com.teldatec.models.LoanHistoryRequest
import com.teldatec.viewmodel.LoanHistoryViewModel
import dagger.hilt.android.AndroidEntryPoint
import io.sentry.internal.debugmeta.TaggedWrapper
import app.loans.ui.LoanStatementAdapter
import app.statement.ui.StatementScrollListener
import app.ui.callbacks.InsetsPaddingListener
import app.ui.callbacks.LoanStatementCallback
import app.ui.callbacks.ObserverFunctionAdapter
import storage.SecurePreferences
import databinding.ActivityStatementOfAccountBinding

/**
 * Activity for displaying loan statement/transaction history.
 * Uses pagination (infinite scroll) to load data in batches.
 */
@AndroidEntryPoint
class StatementActivity : Hilt_StatementActivity() {

    lateinit var binding: ActivityStatementOfAccountBinding
    val viewModel: LoanHistoryViewModel by viewModels()
    lateinit var adapter: LoanStatementAdapter
    var authToken: String? = null
    lateinit var loadingDialog: TaggedWrapper
    /**
     * Starts at 1, the same page number used in the first request in onCreate.
     */
    var currentPage = 1
    /**
     * Entries per request; the first request passes 50 as its page size.
     */
    val pageSize = 50

    var isLoading = false
    var isLastPage = false
    var contactUsUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is drawn behind the system bars; isAppearanceLightStatusBars = false asks for
        // light status bar icons, which suit a dark background.
        enableEdgeToEdge()
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller.isAppearanceLightStatusBars = false
        binding = ActivityStatementOfAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Because content now extends under the bars, window insets for the view with id main go
        // to this listener.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), InsetsPaddingListener(6))
        loadingDialog = TaggedWrapper(this)
        // May be null when nothing is stored; it is passed unchanged to the view model.
        authToken = SecurePreferences(this).getString("xcc-auth")

        // Initialize contactUsUrl if available from Intent
        try {
            contactUsUrl = intent.getStringExtra("contact_us_url")
        } catch (e: Exception) {
            // Used only if reading the extra throws; when the extra is just absent, getStringExtra
            // returns null and contactUsUrl stays null.
            contactUsUrl = ""
        }

        // Vertical and not reversed, so item 0 is at the top; the same manager instance is handed
        // to the scroll listener below.
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        binding.statementRecyclerView.layoutManager = linearLayoutManager
        adapter = LoanStatementAdapter(LoanStatementCallback(this, 0))
        binding.statementRecyclerView.adapter = adapter

        // i. Scroll Listener for Pagination
        binding.statementRecyclerView.addOnScrollListener(StatementScrollListener(linearLayoutManager, this))

        // Initial Load Call Page 1
        viewModel.getLoanHistory(authToken, LoanHistoryRequest(1, pageSize))

        // Observe API Response
        viewModel.loanHistoryResponse.observe(this, ObserverFunctionAdapter(29, LoanStatementCallback(this, 1)))
    }

    /**
     * Finishes the activity and returns to the screen that started it.
     */
    fun onClickBack(view: View) {
        finish()
    }
    companion object {
        const val DEFAULT_STATE: Int = 0
    }
}
