/*
 * Runs three of the same requests as SplashViewModel (customer state, workflow creation and error
 * reporting), each backed by a private MutableLiveData and a read-only LiveData view. Each method
 * launches a coroutine in viewModelScope, publishes LoadingState, suspends on the ApiClient call,
 * then publishes the returned value.
 */
package com.teldatec.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.loan.repository.ApiClient
import app.loan.repository.LoadingState
import kotlinx.coroutines.launch

class TechnicalIssueViewModel(private val repository: ApiClient) : ViewModel() {
    /**
     * Holds Any so the LoadingState marker and the response share one stream.
     */
    private val _getStateResponse = MutableLiveData<Any>()
    private val _updateCustomerWorkFlowResponse = MutableLiveData<Any>()
    private val _updateErrorMessageResponse = MutableLiveData<Any>()

    /**
     * Repeated calls launch overlapping coroutines, and the last one to finish sets the final
     * value.
     */
    fun getState(requestId: String?) {
        viewModelScope.launch {
            _getStateResponse.value = LoadingState
            val response = repository.getCustomerState(requestId)
            _getStateResponse.value = response
        }
    }

    fun updateCustomerWorkFlow(requestId: String?) {
        viewModelScope.launch {
            _updateCustomerWorkFlowResponse.value = LoadingState
            val response = repository.createCustomerWorkflow(requestId)
            _updateCustomerWorkFlowResponse.value = response
        }
    }

    fun updateErrorMessage(requestId: String?, message: String) {
        viewModelScope.launch {
            _updateErrorMessageResponse.value = LoadingState
            // If the ViewModel is cleared during this call, the coroutine is cancelled and no
            // response is published.
            val response = repository.reportWorkflowError(requestId, message)
            _updateErrorMessageResponse.value = response
        }
    }

    val updateCustomerWorkFlowResponse: LiveData<Any>
        get() = _updateCustomerWorkFlowResponse

    val getStateResponse: LiveData<Any>
        get() = _getStateResponse
    val updateErrorMessageResponse: LiveData<Any>
        get() = _updateErrorMessageResponse
}
