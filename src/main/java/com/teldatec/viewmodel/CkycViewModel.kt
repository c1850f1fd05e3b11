/*
 * Drives the CKYC OTP steps for the UI: generating an OTP, submitting it, reading the customer
 * state and reporting workflow errors. Each step runs as a coroutine that publishes
 * LoadingState.Loading and then the repository result to its own LiveData. A separate openUrl
 * stream holds a URL string that setOpenUrl and resetUrl replace, and it makes no network call.
 * Every stream is typed Any and only initiateOTPResponse wraps its values in OneShot, so observers
 * must check each value's type.
 */
package com.teldatec.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.loan.repository.ApiClient
import app.loan.repository.LoadingState
import com.teldatec.models.OtpVerifyRequest
import com.teldatec.utils.OneShot
import kotlinx.coroutines.launch

class CkycViewModel(private val repository: ApiClient) : ViewModel() {
    private val _initiateOTPResponse = MutableLiveData<Any>()
    val initiateOTPResponse: LiveData<Any>
        get() = _initiateOTPResponse

    private val _submitOTPResponse = MutableLiveData<Any>()
    val submitOTPResponse: LiveData<Any>
        get() = _submitOTPResponse

    private val _getStateResponse = MutableLiveData<Any>()
    val getStateResponse: LiveData<Any>
        get() = _getStateResponse

    private val _updateErrorMessageResponse = MutableLiveData<Any>()
    val updateErrorMessageResponse: LiveData<Any>
        get() = _updateErrorMessageResponse

    private val _openUrl = MutableLiveData<Any>()
    val openUrl: LiveData<Any>
        get() = _openUrl

    fun resetUrl() {
        // Observers of openUrl receive this null like any other value, so they must skip null
        // before treating it as a URL.
        _openUrl.value = null
    }

    fun setOpenUrl(url: String) {
        _openUrl.value = url
    }

    fun generateOTP(token: String) {
        viewModelScope.launch {
            _initiateOTPResponse.value = OneShot(LoadingState.Loading)
            val response = repository.getCkycOtp(token)
            _initiateOTPResponse.postValue(OneShot(response))
        }
    }

    /**
     * Unlike generateOTP, this stores the loading marker and the verification result without a
     * OneShot wrapper.
     */
    fun submitOTP(token: String, submitOTPRequest: OtpVerifyRequest) {
        viewModelScope.launch {
            _submitOTPResponse.value = LoadingState.Loading
            _submitOTPResponse.value = repository.submitCkycOtp(token, submitOTPRequest)
        }
    }

    fun getState(requestId: String?) {
        viewModelScope.launch {
            _getStateResponse.value = LoadingState.Loading
            _getStateResponse.value = repository.getCustomerState(requestId)
        }
    }

    fun updateErrorMessage(requestId: String?, message: String) {
        viewModelScope.launch {
            _updateErrorMessageResponse.value = LoadingState.Loading
            _updateErrorMessageResponse.value = repository.reportWorkflowError(requestId, message)
        }
    }
}
