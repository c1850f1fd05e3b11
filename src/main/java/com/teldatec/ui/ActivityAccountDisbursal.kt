/*
 * Shows the account disbursal screen. On create it inflates the binding, reads the stored auth
 * token and subscribes to the view model's disbursal response. Every resume calls
 * loadingDialog.t() and asks the view model for account details with that token, so returning to
 * the screen fetches them again. The try-again button moves on to the repayment screen only when
 * the active network has both the internet and validated capabilities. Otherwise a short snackbar
 * reports no connection.
 */
package com.teldatec.ui

import a7.ActivityAccountDisbursalBinding
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.addCallback
import androidx.activity.viewModels
import com.google.android.material.snackbar.Snackbar
import com.teldatec.R
import com.teldatec.viewmodel.AccountDisburalViewModel
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import io.sentry.internal.debugmeta.TaggedWrapper
import app.ui.callbacks.InsetsPaddingListener
import storage.SecurePreferences
import app.ui.callbacks.ObserverFunctionAdapter

class ActivityAccountDisbursal : Hilt_ActivityAccountDisbursal() {
    companion object {
        const val INITIAL_STATE = 0
    }
    /**
     * Stays null if nothing is stored under "xcc-auth". In that case authToken.toString() sends
     * the text "null" rather than failing.
     */
    private var authToken: String? = null
    internal lateinit var binding: ActivityAccountDisbursalBinding
    internal lateinit var loadingDialog : TaggedWrapper
    private val viewModel: AccountDisburalViewModel by viewModels()

    fun onClickTryAgain(view: View) {
        val connectivityManager =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val network =
            connectivityManager.activeNetwork
        // Only continue when the active network has validated internet access
        if (network != null) {
            val networkCapabilities =
                connectivityManager.getNetworkCapabilities(network)
            if (networkCapabilities != null && networkCapabilities.hasCapability(
                    NetworkCapabilities.NET_CAPABILITY_INTERNET
                ) && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            ) {
                // Disabled before navigating so a second tap cannot start another repayment screen
                // before this one finishes.
                binding.btnOkay.isEnabled = false
                startActivity(Intent(this, ActivityRepayment::class.java))
                // finishAffinity closes this activity and those below it in the task with the same
                // affinity. Back from the repayment screen therefore does not return here.
                finishAffinity()
            } else {
                val noInternet = resources.getString(R.string.no_internet_connection)
                Snackbar.make(binding.root, noInternet, Snackbar.LENGTH_SHORT).show()
            }
        } else {
            // Reached when there is no active network at all, as opposed to one that lacks
            // validated internet.
            val noInternet = resources.getString(R.string.no_internet_connection)
            Snackbar.make(binding.root, noInternet, Snackbar.LENGTH_SHORT).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // Insets controller matching the running API level
        var insets = WindowInsetsControllerCompat(window, window.decorView)
        insets.isAppearanceLightStatusBars = false

        // Inflated with no parent and not attached; setContentView then installs the root.
        binding = ActivityAccountDisbursalBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.main), InsetsPaddingListener(6))

        // Read in onCreate, which always runs before onResume uses the token.
        authToken = SecurePreferences(this).getString("xcc-auth")

        // Must be assigned here because the lateinit field is used in onResume and onDestroy.
        loadingDialog = TaggedWrapper(this)

        // This activity is passed as the lifecycle owner for the observer.
        viewModel.loanDisbursalResponse.observe(this, ObserverFunctionAdapter(androidx.room.c_2(19, this)))

        // Back closes the task, as on the sibling loan screens.
        onBackPressedDispatcher.addCallback(this) { finishAffinity() }

    }

    override fun onDestroy() {
        super.onDestroy()
        loadingDialog.n()
    }

    override fun onResume() {
        super.onResume()
        loadingDialog.t()
        viewModel.getAccountDetails(authToken.toString())
    }
}
