/*
 * Runs Aadhaar, captcha, customer-state and error-report requests for the UI. Each function
 * launches in viewModelScope, sets LoadingState on its own LiveData, then sets the ApiClient
 * result. The Aadhaar start path differs: it wraps both values in OneShot and delivers the result
 * with postValue. The other three paths assign plain values directly.
 */
package com.teldatec.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.loan.repository.ApiClient
import app.loan.repository.LoadingState
import com.teldatec.models.FetchAadharRequest
import com.teldatec.utils.OneShot
import kotlinx.coroutines.launch

class DigiLockerViewModel(private val otpRepository: ApiClient) : ViewModel() {

    private val _initiateAadhaarResponse = MutableLiveData<Any>()

    private val _getStateResponse = MutableLiveData<Any>()
    val getStateResponse: LiveData<Any>
        get() = _getStateResponse

    val initiateAadhaarResponse: LiveData<Any>
        get() = _initiateAadhaarResponse
    private val _updateRefreshCaptchaResponse = MutableLiveData<Any>()

    /**
     * Observers read these values through updateRefreshCaptchaResponse, declared further down.
     * LoadingState comes first, then the refreshCaptcha result.
     */
    fun getRefereshcaptcha(requestId: String?) {
        viewModelScope.launch {
            _updateRefreshCaptchaResponse.value = LoadingState
            _updateRefreshCaptchaResponse.value = otpRepository.refreshCaptcha(requestId)
        }
    }

    fun getState(requestId: String?) {
        viewModelScope.launch {
            _getStateResponse.value = LoadingState
            _getStateResponse.value = otpRepository.getCustomerState(requestId)
        }
    }

    val updateRefreshCaptchaResponse: LiveData<Any>
        get() = _updateRefreshCaptchaResponse

    fun initiateAadhar(token: String,fetchAadharRequest: FetchAadharRequest) {
        viewModelScope.launch {

            // This loading marker is wrapped in OneShot and emitted before initKyc has
            // returned. Observers of initiateAadhaarResponse therefore receive a different shape
            // than the bare LoadingState used elsewhere.
            _initiateAadhaarResponse.value = OneShot(LoadingState)
            // The coroutine resumes here once initKyc returns. postValue then hands the
            // OneShot-wrapped response to the main thread asynchronously, so if another value is
            // posted before delivery, observers see only the last one.
            val response = otpRepository.initKyc(token,fetchAadharRequest)
            // Hands the result over to the shared helper that posts it to the LiveData
            _initiateAadhaarResponse.postValue(OneShot(response))
        }
    }

    private val _updateErrorMessageResponse = MutableLiveData<Any>()
    val updateErrorMessageResponse: LiveData<Any>
        get() = _updateErrorMessageResponse

    fun updateErrorMessage(requestId: String?, message: String) {
        viewModelScope.launch {
            _updateErrorMessageResponse.value = LoadingState
            _updateErrorMessageResponse.value = otpRepository.reportWorkflowError(requestId, message)
        }
    }

}
