/*
 * Runs five ApiClient calls, each with its own LiveData channel so observers can watch them
 * separately. Every method follows the same order: launch in viewModelScope, publish LoadingState,
 * call the repository, then publish the returned value. The methods share no state, and the code
 * enforces no order between them; any sequencing is left to the caller.
 */
package com.teldatec.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.loan.repository.ApiClient
import app.loan.repository.LoadingState
import kotlinx.coroutines.launch

/**
 * Work runs in viewModelScope, so pending calls are cancelled when the ViewModel is cleared. Their
 * result is then never published, and the channel keeps showing LoadingState.
 */
class RepaymentDashboardViewModel(private val repository: ApiClient) : ViewModel() {

    private val _getCustomerRepaymentResponse = MutableLiveData<Any>()
    val getCustomerRepaymentResponse: LiveData<Any> get() = _getCustomerRepaymentResponse

    private val _getPayInResponse = MutableLiveData<Any>()
    val getPayInResponse: LiveData<Any> get() = _getPayInResponse

    private val _updateCustomerWorkFlowResponse = MutableLiveData<Any>()
    val updateCustomerWorkFlowResponse: LiveData<Any> get() = _updateCustomerWorkFlowResponse

    private val _getStateResponse = MutableLiveData<Any>()
    val getStateResponse: LiveData<Any> get() = _getStateResponse

    private val _updateErrorMessageResponse = MutableLiveData<Any>()
    val updateErrorMessageResponse: LiveData<Any> get() = _updateErrorMessageResponse

    fun getLoanRepaymentDetails(requestId: String?) {
        viewModelScope.launch {
            _getCustomerRepaymentResponse.value = LoadingState
            val getCustomerRepaymentResponse = repository.getLoanDetails(requestId)
            _getCustomerRepaymentResponse.value = getCustomerRepaymentResponse
        }
    }

    /**
     * This method has the same name as the getPayInResponse property; Kotlin calls this method
     * when the name is written with arguments and reads the LiveData when it is written bare.
     */
    fun getPayInResponse(requestId: String?) {
        viewModelScope.launch {
            _getPayInResponse.value = LoadingState
            val getPayInResponse = repository.initiatePayin(requestId)
            _getPayInResponse.value = getPayInResponse
        }
    }

    fun getState(requestId: String?) {
        viewModelScope.launch {
            _getStateResponse.value = LoadingState
            val getStateResponse = repository.getCustomerState(requestId)
            _getStateResponse.value = getStateResponse
        }
    }

    fun updateCustomerWorkFlow(requestId: String?) {
        viewModelScope.launch {
            _updateCustomerWorkFlowResponse.value = LoadingState
            val updateCustomerWorkFlowResponse = repository.createCustomerWorkflow(requestId)
            _updateCustomerWorkFlowResponse.value = updateCustomerWorkFlowResponse
        }
    }

    fun updateErrorMessage(requestId: String?, message: String) {
        viewModelScope.launch {
            // Publishing LoadingState replaces any earlier result on this channel, so observers
            // should treat earlier values as stale until the new result arrives.
            _updateErrorMessageResponse.value = LoadingState
            val updateErrorMessageResponse = repository.reportWorkflowError(requestId, message)
            _updateErrorMessageResponse.value = updateErrorMessageResponse
        }
    }
}
