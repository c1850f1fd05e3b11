/*
 * Drives the OTP screen's server calls through the shared ApiClient. Each public method launches a
 * coroutine in viewModelScope, sets its own LiveData to LoadingState.Loading, awaits one
 * repository call and then publishes whatever that call returns. The five streams are independent
 * and typed as Any, so observers must check whether a value is the loading marker or a result.
 * Because viewModelScope runs on the main thread, plain value assignment works for both emissions.
 * Pending calls are cancelled when the ViewModel is cleared, which leaves Loading as the last
 * value.
 */
package com.teldatec.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.loan.repository.ApiClient
import app.loan.repository.LoadingState
import com.teldatec.models.MobileNumberRequest
import com.teldatec.models.SubmitOTPRequest
import kotlinx.coroutines.launch

/**
 * The repository is injected rather than created, so the same ApiClient instance serves every call
 * here.
 */
class OTPViewModel(private val otpRepository: ApiClient) : ViewModel() {

    private val _otpResponse = MutableLiveData<Any>()
    val otpResponse: LiveData<Any> get() = _otpResponse

    private val _getStateResponse = MutableLiveData<Any>()
    val getStateResponse: LiveData<Any> get() = _getStateResponse

    private val _resendOtpResponse = MutableLiveData<Any>()
    val resendOtpResponse: LiveData<Any> get() = _resendOtpResponse

    private val _updateErrorMessageResponse = MutableLiveData<Any>()
    val updateErrorMessageResponse: LiveData<Any> get() = _updateErrorMessageResponse

    private val _updateCustomerWorkFlowResponse = MutableLiveData<Any>()
    val updateCustomerWorkFlowResponse: LiveData<Any> get() = _updateCustomerWorkFlowResponse

    fun getState(requestId: String?) {

        viewModelScope.launch {
            // Fetch data from the repository
            _getStateResponse.value = LoadingState.Loading
            // Overlapping calls are neither cancelled nor queued, so two quick getState calls each
            // publish a result in whatever order they finish.
            val response = otpRepository.getCustomerState(requestId)
            _getStateResponse.value = response
        }
    }

    fun resendOTP(mobileNumberRequest: MobileNumberRequest) {
        viewModelScope.launch {
            // Call the repository
            _resendOtpResponse.value = LoadingState.Loading
            val response = otpRepository.initiateOtp(mobileNumberRequest)

            _resendOtpResponse.value =  response
        }
    }


    fun sendOTP(submitOTPRequest: SubmitOTPRequest) {
        viewModelScope.launch {
            _otpResponse.value = LoadingState.Loading
            val response = otpRepository.submitOtp(submitOTPRequest)
            _otpResponse.value = response
        }
    }


    fun updateCustomerWorkFlow( requestId: String?) {
        // Launch the coroutine in the ViewModel scope
        viewModelScope.launch {
            _updateCustomerWorkFlowResponse.value =  LoadingState.Loading
            val response = otpRepository.createCustomerWorkflow(requestId)
            _updateCustomerWorkFlowResponse.value = response

        }
    }

    fun updateErrorMessage(requestId: String?, message: String) {
        viewModelScope.launch {
            // Call the repository
            _updateErrorMessageResponse.value = LoadingState.Loading
            val response = otpRepository.reportWorkflowError(requestId, message)

            _updateErrorMessageResponse.value = response
        }
    }




}
