/*
 * Shows the details of one loan statement. onCreate draws edge to edge, pads the root view by the
 * system-bar insets, reads the statement string and contact URL from the launching intent and a
 * stored token, then asks the view model for the details and observes its response.
 */
package com.teldatec.ui

import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.room.c_2
import app.ui.callbacks.ObserverFunctionAdapter
import com.teldatec.R
import com.teldatec.databinding.ActivityLoanDetailsBinding
import com.teldatec.viewmodel.LoanStatementDetailsViewModel
import dagger.hilt.android.AndroidEntryPoint
import io.sentry.internal.debugmeta.TaggedWrapper
import storage.SecurePreferences

@AndroidEntryPoint
class LoanStatementDetailsActivity : Hilt_LoanStatementDetailsActivity() {
    /**
     * Read from SecurePreferences under "xcc-auth" and passed unchanged to the view model, null
     * included.
     */
    private var authToken: String? = null

    lateinit var binding: ActivityLoanDetailsBinding

    private val viewModel: LoanStatementDetailsViewModel by viewModels()

    lateinit var loadingDialog: TaggedWrapper

    var contactUsUrl: String? = null

    fun onClickBack(view: View) {
        this.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        val insetsController = WindowCompat.getInsetsController(
            window,
            window.decorView
        )
        // False makes the status-bar icons light so they show on a dark background.
        insetsController.isAppearanceLightStatusBars = false
        val activityLoanDetailsBinding =
            ActivityLoanDetailsBinding.inflate(getLayoutInflater())
        binding = activityLoanDetailsBinding
        setContentView(activityLoanDetailsBinding.root)
        // Edge-to-edge drawing puts content behind the system bars, so the view with id main is
        // padded by their insets; returning the insets passes them on to its children.
        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById(R.id.main)
        ) { v: View, insets: WindowInsetsCompat ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(
                systemBars.left,
                systemBars.top,
                systemBars.right,
                systemBars.bottom
            )
            insets
        }

        val intent = getIntent()
        // Null when the intent has no "statement_item" extra; it goes to the view model as is.
        val gsonString = intent.getStringExtra("statement_item")

        // Fetch contact_us_url from intent if available
        try {
            // getStringExtra returns null for a missing key, so contactUsUrl can stay null.
            contactUsUrl = intent.getStringExtra("contact_us_url")
        } catch (e: Exception) {
            contactUsUrl = ""
        }

        loadingDialog = TaggedWrapper(this)

        val pref = SecurePreferences(this)

        authToken = pref.getString("xcc-auth")

        viewModel.getLoanDetails(authToken, gsonString)

        // The observer is bound to this activity's lifecycle, so it stops getting updates once the
        // activity is destroyed.
        viewModel.loanDetailsResponse.observe(this, ObserverFunctionAdapter(0, c_2(23, this)))
    }

    companion object {
        const val DEFAULT_STATE: Int = 0
    }
}
