package com.teldatec.ui

import adapters.BankAccountAdapter
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import backpress.addBackCallback
import com.teldatec.R
import com.teldatec.databinding.ItemBankAccountBinding
import com.teldatec.viewmodel.BankAccountsViewModel
import dagger.hilt.android.AndroidEntryPoint
import insets.InsetsControllerApi30
import insets.InsetsControllerApi35
import insets.InsetsControllerLegacy
import insets.ViewInsets
import io.sentry.internal.debugmeta.TaggedWrapper
import keyboard.KeyboardController
import storage.SecurePreferences

@Suppress("unused")
@AndroidEntryPoint
class BankAccountsActivity : Hilt_BankAccountsActivity() {

    private val viewModel: BankAccountsViewModel by viewModels()
    private var authToken: String? = null
    private lateinit var binding: ItemBankAccountBinding
    private lateinit var loadingDialog: TaggedWrapper
    private lateinit var bankAccountAdapter: BankAccountAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        val decorView = window.decorView

        KeyboardController(decorView).let { controller ->

            when {
                // API 35 and up, then 30 to 34, then older. Each path turns light bars off.
                Build.VERSION.SDK_INT >= 35 -> {
                    InsetsControllerApi35(window, controller).apply {
                        setLightBars(false)
                    }
                }
                Build.VERSION.SDK_INT >= 30 -> {
                    InsetsControllerApi30(window, controller).apply {
                        setLightBars(false)
                    }
                }
                else -> {
                    InsetsControllerLegacy(window, controller).apply {
                        setLightBars(false)
                    }
                }
            }
        }
        binding = ItemBankAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewInsets.setApplyInsetsListener(
            findViewById(R.id.main)
        ) { _, windowInsets -> windowInsets }
        // May be null, and it is passed to getBankDetails unchanged.
        authToken = (SecurePreferences(this).getString("xcc-auth"))
        // Unlike the welcome screen, back finishes only this activity.
        onBackPressedDispatcher.addBackCallback(this) {
            finish()
        }
        loadingDialog = TaggedWrapper(this)
        // Starts with an empty list so the RecyclerView has an adapter before any data arrives.
        bankAccountAdapter = BankAccountAdapter(0, emptyList())

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@BankAccountsActivity, LinearLayoutManager.VERTICAL, false)
            adapter = bankAccountAdapter
        }

        // The request is made before observing. LiveData hands the latest value to a new observer,
        // so a response that arrives first is still delivered.
        viewModel.getBankDetails(authToken)
        viewModel.getBankAccountsResponse.observe(this) {
            response->

        }

    }
    fun onClickBack(view: View) {
        finish()
    }
}
