/*
 * Bank-account list screen: it reads the "xcc-auth" token, binds an empty MixedListAdapter of kind
 * 0 to a vertical RecyclerView, and asks the view model for bank details with that token.
 * Responses reach BankAccountsResultHandler kind 1 through ObserverFunctionAdapter kind 20.
 */
package com.teldatec.ui

import app.loans.ui.MixedListAdapter
import app.ui.callbacks.BankAccountsResultHandler
import app.ui.callbacks.ObserverFunctionAdapter
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.teldatec.R
import com.teldatec.databinding.ItemBankAccountBinding
import com.teldatec.viewmodel.BankAccountsViewModel
import dagger.hilt.android.AndroidEntryPoint
import io.sentry.internal.debugmeta.TaggedWrapper
import storage.SecurePreferences

@Suppress("unused")
@AndroidEntryPoint
class BankAccountsActivity : Hilt_BankAccountsActivity() {

    private val viewModel: BankAccountsViewModel by viewModels()
    var authToken: String? = null
    lateinit var binding: ItemBankAccountBinding
    lateinit var loadingDialog: TaggedWrapper
    lateinit var bankAccountAdapter: MixedListAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        val decorView = window.decorView

        // Every API branch sets the same status-bar appearance.
        decorView.let { controller ->

            when {
                Build.VERSION.SDK_INT >= 35 -> {
                    WindowInsetsControllerCompat(window, controller).apply {
                        isAppearanceLightStatusBars = false
                    }
                }
                Build.VERSION.SDK_INT >= 30 -> {
                    WindowInsetsControllerCompat(window, controller).apply {
                        isAppearanceLightStatusBars = false
                    }
                }
                else -> {
                    WindowInsetsControllerCompat(window, controller).apply {
                        isAppearanceLightStatusBars = false
                    }
                }
            }
        }
        binding = ItemBankAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Insets pass through unchanged, so no system-bar padding is applied to R.id.main.
        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById(R.id.main)
        ) { _, windowInsets -> windowInsets }
        authToken = (SecurePreferences(this).getString("xcc-auth"))
        // Back closes only this screen.
        onBackPressedDispatcher.addCallback(this) {
            finish()
        }
        loadingDialog = TaggedWrapper(this)
        // The list starts with no rows until a response arrives.
        bankAccountAdapter = MixedListAdapter(0, emptyList())

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@BankAccountsActivity, LinearLayoutManager.VERTICAL, false)
            adapter = bankAccountAdapter
        }

        // The token may be null if "xcc-auth" is not stored; it is passed through as is.
        viewModel.getBankDetails(authToken)
        viewModel.getBankAccountsResponse.observe(this, ObserverFunctionAdapter(20, BankAccountsResultHandler(this, 1)))

    }
    fun onClickBack(view: View) {
        finish()
    }

    companion object {
        const val INDEX_0: Int = 0
    }
}
