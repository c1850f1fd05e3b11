/*
 * Drives an Aadhaar OTP step by calling ApiClient for three operations and publishing each
 * operation's progress through its own LiveData typed as Any. Each public method launches a
 * coroutine in viewModelScope, emits LoadingState.Loading first and then emits whatever the client
 * call returns, so observers see Loading followed by the result and must check its type. Only the
 * initiate path wraps both emissions in OneShot; the other two paths publish raw values.
 */
package com.teldatec.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.loan.repository.ApiClient
import app.loan.repository.LoadingState
import com.teldatec.models.ConfirmAadharOTPRequest
import com.teldatec.utils.OneShot
import kotlinx.coroutines.launch

class AadharOTPViewModel(private val otpRepository: ApiClient) : ViewModel() {

    private val _initiateAadhaarOTPResponse = MutableLiveData<Any>()
    val initiateAadhaarOTPResponse: LiveData<Any> get() = _initiateAadhaarOTPResponse

    private val _getStateResponse = MutableLiveData<Any>()
    val getStateResponse: LiveData<Any> get() = _getStateResponse

    /**
     * Each call launches its own coroutine, so overlapping requests can emit their results in
     * completion order rather than call order.
     */
    fun getState(requestId: String?) {
        viewModelScope.launch {
            _getStateResponse.value = LoadingState.Loading
            val response = otpRepository.getCustomerState(requestId)
            _getStateResponse.value = response
        }
    }


    private val _updateErrorMessageResponse = MutableLiveData<Any>()
    val updateErrorMessageResponse: LiveData<Any> get() = _updateErrorMessageResponse


    fun initiateAadhar(token: String, confirmAadharOTPRequest: ConfirmAadharOTPRequest) {
        viewModelScope.launch {
            // Only here is Loading wrapped in OneShot, and it is set before authenticateOkyc has
            // returned. The response then goes to b_2.x together with the same LiveData.
            _initiateAadhaarOTPResponse.value = OneShot(LoadingState.Loading)
            val response = otpRepository.authenticateOkyc(
                token,
                confirmAadharOTPRequest
            )
            // postValue hands the value to the main thread asynchronously, unlike the direct
            // assignment above; if it is called again before delivery, only the latest value
            // reaches observers.
            _initiateAadhaarOTPResponse.postValue(OneShot(response))
        }
    }

    fun updateErrorMessage(requestId: String?, message: String) {
        viewModelScope.launch {
            _updateErrorMessageResponse.value = LoadingState.Loading
            val response = otpRepository.reportWorkflowError(requestId, message)
            _updateErrorMessageResponse.value = response
        }
    }
}
