/*
 * Exposes four Aadhaar workflow calls on ApiClient as LiveData streams. Each public method
 * launches a coroutine in viewModelScope that first publishes LoadingState.Loading, then replaces
 * it with whatever the repository returns. The values are typed Any, so observers must tell
 * Loading from a response themselves. Only the initiate stream wraps its values in OneShot.
 */
package com.teldatec.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teldatec.models.FetchAadharRequest
import com.teldatec.utils.OneShot
import kotlinx.coroutines.launch
import app.loan.repository.ApiClient
import app.loan.repository.LoadingState

class AadharInitiateViewModel(
    private val otpRepository: ApiClient,
) : ViewModel() {
    /**
     * Each mutable holder is exposed read-only through its getter, so only this class writes to
     * it.
     */
    private val _initiateAadhaarResponse = MutableLiveData<Any>()
    val initiateAadhaarResponse: LiveData<Any>
        get() = _initiateAadhaarResponse
    private val _getStateResponse = MutableLiveData<Any>()
    val getStateResponse: LiveData<Any>
        get() = _getStateResponse
    private val _updateErrorMessageResponse = MutableLiveData<Any>()
    val updateErrorMessageResponse: LiveData<Any>
        get() = _updateErrorMessageResponse
    private val _updateRefreshCaptchaResponse = MutableLiveData<Any>()
    val updateRefreshCaptchaResponse: LiveData<Any>
        get() = _updateRefreshCaptchaResponse

    fun getState(requestId: String?) {
        viewModelScope.launch {
            // viewModelScope runs on the main thread, so value is set at once. If the ViewModel is
            // cleared before the call returns, the result is never published.
            _getStateResponse.value = LoadingState.Loading
            _getStateResponse.value = otpRepository.getCustomerState(requestId)
        }
    }

    fun initiateAadhar(token: String, fetchAadharRequest: FetchAadharRequest) {
        viewModelScope.launch {
            // Here Loading is wrapped in OneShot and set before initKyc runs. b_2.x then
            // receives r and the same LiveData.
            _initiateAadhaarResponse.value = OneShot(LoadingState.Loading)
            val r = otpRepository.initKyc(token, fetchAadharRequest)
            // postValue queues the result for the main thread rather than setting it immediately
            // as Loading was.
            _initiateAadhaarResponse.postValue(OneShot(r))
        }
    }

    fun updateErrorMessage(
        requestId: String?,
        message: String,
    ) {
        viewModelScope.launch {
            _updateErrorMessageResponse.value = LoadingState.Loading
            _updateErrorMessageResponse.value = otpRepository.reportWorkflowError(requestId, message)
        }
    }

    /**
     * A second call before the first finishes launches another coroutine writing to the same
     * LiveData.
     */
    fun getRefereshcaptcha(requestId: String?) {
        viewModelScope.launch {
            _updateRefreshCaptchaResponse.value = LoadingState.Loading
            _updateRefreshCaptchaResponse.value = otpRepository.refreshCaptcha(requestId)
        }
    }
}
