/*
 * Shows a status text and an action button; a press puts up the loading dialog and calls getState
 * with the stored xcc-auth token. State and error-message answers, and the back press, are all
 * handled by VkycStatusCallback instances told apart by their number. Each of the two answers is
 * wrapped in a FunctionObserver with the number 26.
 */
package com.teldatec.ui

import android.os.Bundle
import androidx.activity.addCallback
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.aadhaar.FunctionObserver
import app.ui.callbacks.VkycStatusCallback
import app.ui.callbacks.VkycStatusStoreProvider
import com.teldatec.databinding.ActivityVkycStatusBinding
import com.teldatec.viewmodel.VkycStatusViewModel
import io.sentry.internal.debugmeta.TaggedWrapper
import storage.SecurePreferences

/**
 * Video-KYC waiting screen (module vkyc-waiting-gratification): the button asks for the customer
 * state and the router moves on once the server has a result.
 */
class ActivityVkycStatus : Hilt_ActivityVkycStatus() {
    lateinit var binding: ActivityVkycStatusBinding
    lateinit var loadingDialog: TaggedWrapper
    var xccAuthToken: String? = null
    var delayMillis: Long = 3000L
    /**
     * ViewModelLazy takes the store, factory and creation extras from VkycStatusStoreProvider
     * kinds 1, 0 and 2. The view model is created on first access to value, which happens when
     * onCreate registers the observers.
     */
    val viewModelLazy: Lazy<VkycStatusViewModel> = ViewModelLazy(
        VkycStatusViewModel::class,
        { VkycStatusStoreProvider(this, 1)() as ViewModelStore },
        { VkycStatusStoreProvider(this, 0)() as ViewModelProvider.Factory },
        { VkycStatusStoreProvider(this, 2)() as CreationExtras }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVkycStatusBinding.inflate(layoutInflater)
        setContentView(binding.root)
        xccAuthToken = SecurePreferences(this).getString("xcc-auth")
        loadingDialog = TaggedWrapper(this)
        onBackPressedDispatcher.addCallback(this) { VkycStatusCallback(this@ActivityVkycStatus, 0)(this) }
        viewModelLazy.value.getStateResponse.observe(this, FunctionObserver(26, VkycStatusCallback(this, 2)))
        viewModelLazy.value.updateErrorMessageResponse.observe(this, FunctionObserver(26, VkycStatusCallback(this, 1)))
        binding.actionButton.setOnClickListener {
            loadingDialog.showDialog()
            viewModelLazy.value.getState(xccAuthToken)
        }
    }
}
