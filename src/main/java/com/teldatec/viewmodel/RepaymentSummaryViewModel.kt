/*
 * Exposes five ApiClient calls for a loan repayment screen, each as a launcher method paired with
 * its own LiveData. Every launcher starts a coroutine in viewModelScope, publishes LoadingState,
 * suspends on the matching repository call and then publishes whatever that call returns.
 * Observers therefore see LoadingState followed by a result whose type is not fixed, so they must
 * check the value's type before using it. The coroutines are cancelled when the ViewModel is
 * cleared.
 */
package com.teldatec.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.loan.repository.ApiClient
import app.loan.repository.LoadingState

class RepaymentSummaryViewModel(private val repository: ApiClient) : ViewModel() {

    // getCustomerRepaymentResponse
    private val _getCustomerRepaymentResponse = MutableLiveData<Any?>()
    /**
     * Read-only view of the same object, so only this class can publish; the Any? type carries
     * either LoadingState or the raw repository result.
     */
    val getCustomerRepaymentResponse: LiveData<Any?> get() = _getCustomerRepaymentResponse

    fun getLoanRepaymentDetails(
        request_id: String?
    ) {
        // Each call launches a separate coroutine, so two calls in flight write to the same
        // LiveData, and the one that finishes last leaves its result as the final value.
        viewModelScope.launch {
            _getCustomerRepaymentResponse.value = LoadingState
            val response = repository.getLoanDetails(
                request_id
            )
            // Assigning value directly works because viewModelScope runs on the main dispatcher,
            // which LiveData.setValue requires.
            _getCustomerRepaymentResponse.value = response
        }
    }

    // getPayInResponse
    private val _getPayInResponse = MutableLiveData<Any?>()
    val getPayInResponse: LiveData<Any?> get() = _getPayInResponse

    fun getPayInResponse(
        request_id: String?
    ) {
        viewModelScope.launch {
            _getPayInResponse.value = LoadingState
            val response = repository.initiatePayin(
                request_id
            )
            _getPayInResponse.value = response
        }
    }

    // getStateResponse
    private val _getStateResponse = MutableLiveData<Any?>()
    val getStateResponse: LiveData<Any?> get() = _getStateResponse

    fun getState(
        request_id: String?
    ) {
        viewModelScope.launch {
            _getStateResponse.value = LoadingState
            val response = repository.getCustomerState(
                request_id
            )
            _getStateResponse.value = response
        }
    }

    // updateCustomerWorkFlowResponse
    private val _updateCustomerWorkFlowResponse = MutableLiveData<Any?>()
    val updateCustomerWorkFlowResponse: LiveData<Any?> get() = _updateCustomerWorkFlowResponse

    fun updateCustomerWorkFlow(
        request_id: String?
    ) {
        viewModelScope.launch {
            _updateCustomerWorkFlowResponse.value = LoadingState
            val response = repository.createCustomerWorkflow(
                request_id
            )
            _updateCustomerWorkFlowResponse.value = response
        }
    }

    // ✅ UpdateErrorMessageResponse
    private val _updateErrorMessageResponse = MutableLiveData<Any?>()
    val updateErrorMessageResponse: LiveData<Any?> get() = _updateErrorMessageResponse

    fun updateErrorMessage(
        request_id: String?, message: String
    ) {
        viewModelScope.launch {
            _updateErrorMessageResponse.value = LoadingState
            val response = repository.reportWorkflowError(
                request_id, message
            )
            _updateErrorMessageResponse.value = response
        }
    }
}
