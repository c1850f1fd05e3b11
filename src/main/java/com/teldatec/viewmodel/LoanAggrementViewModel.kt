/*
 * Each public method launches a coroutine in viewModelScope. The coroutine first publishes
 * LoadingState.Loading on that method's own LiveData, then replaces it with whatever the ApiClient
 * call returns. The five streams are independent and typed Any, so observers must check whether a
 * value is the loading marker, a OneShot wrapper or a raw response.
 */
package com.teldatec.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.loan.repository.ApiClient
import app.loan.repository.LoadingState
import com.teldatec.models.SubmitDocumentOTP
import com.teldatec.utils.OneShot
import kotlinx.coroutines.launch

class LoanAggrementViewModel(private val otpRepository: ApiClient) : ViewModel() {
    /**
     * The OTP generation and agreement letter streams wrap both the loading marker and the result
     * in OneShot; the other three streams carry unwrapped values.
     */
    private val _initiateOTPResponse = MutableLiveData<Any>()
    val initiateOTPResponse: LiveData<Any> get() = _initiateOTPResponse


    private val _getStateResponse = MutableLiveData<Any>()
    val getStateResponse: LiveData<Any> get() = _getStateResponse

    private val _initiateAggrementLetterResponse = MutableLiveData<Any>()
    val initiateAggrementLetterResponse: LiveData<Any> get() = _initiateAggrementLetterResponse

    private val _submitOTPResponse = MutableLiveData<Any>()
    val submitOTPResponse: LiveData<Any> get() = _submitOTPResponse

    private val _updateErrorMessageResponse = MutableLiveData<Any>()
    val updateErrorMessageResponse: LiveData<Any> get() = _updateErrorMessageResponse

    fun generateOTP(token: String) {
        viewModelScope.launch {
            // This is set synchronously, so the loading marker is in place before the request
            // starts. The result below uses postValue, which is handed to the main thread later,
            // so it lands after this marker.
            _initiateOTPResponse.value = OneShot(LoadingState.Loading) // Indicate loading
            val response = otpRepository.generateDocSigningOtp(token)
            _initiateOTPResponse.postValue(OneShot(response))
        }
    }

    fun getState(requestId : String?) {
        viewModelScope.launch {
            _getStateResponse.value = LoadingState.Loading
            val response = otpRepository.getCustomerState(requestId)
            _getStateResponse.value = response
        }
    }

    fun initiateAggrementLetter(token : String) {
        viewModelScope.launch {
            _initiateAggrementLetterResponse.value = OneShot(LoadingState.Loading)
            val response = otpRepository.getLoanAgreement(token)
            _initiateAggrementLetterResponse.postValue(OneShot(response))
        }
    }

    fun submitOTP(token : String, submitOTPRequest: SubmitDocumentOTP) {
        viewModelScope.launch {
            // Each call launches a separate coroutine, so the LiveData ends up holding whichever
            // response finishes last, not necessarily the one from the most recent call.
            _submitOTPResponse.value = LoadingState.Loading
            val response = otpRepository.submitDocSigningOtp(token, submitOTPRequest)
            _submitOTPResponse.value = response
        }
    }

    fun updateErrorMessage(requestId: String?, message:String) {
        viewModelScope.launch {
            _updateErrorMessageResponse.value = LoadingState.Loading
            val response = otpRepository.reportWorkflowError(requestId, message)
            _updateErrorMessageResponse.value = response
        }
    }
}
