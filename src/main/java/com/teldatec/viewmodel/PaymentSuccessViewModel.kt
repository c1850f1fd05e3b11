/*
 * Backs a payment-success step with three independent LiveData streams. Each method launches a
 * coroutine in viewModelScope, sets its stream to LoadingState, then sets it to the unwrapped
 * ApiClient result. If the same call is repeated, the coroutine that finishes last decides the
 * final value.
 */
package com.teldatec.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.loan.repository.ApiClient
import app.loan.repository.LoadingState

class PaymentSuccessViewModel(private val repository: ApiClient) : ViewModel() {

    private val _getStateResponse = MutableLiveData<Any>()
    val getStateResponse: LiveData<Any> get() = _getStateResponse
    private val _updateCustomerWorkFlowResponse = MutableLiveData<Any>()
    val updateCustomerWorkFlowResponse: LiveData<Any> get() = _updateCustomerWorkFlowResponse
    private val _updateErrorMessageResponse = MutableLiveData<Any>()
    val updateErrorMessageResponse: LiveData<Any> get() = _updateErrorMessageResponse



    fun getState(requestId: String?){
        viewModelScope.launch {
            _getStateResponse.value = LoadingState
            _getStateResponse.value= repository.getCustomerState(requestId)
        }
    }
    fun updateCustomerWorkFlow(requestId: String?) {
        viewModelScope.launch {
            _updateCustomerWorkFlowResponse.value = LoadingState
            // Calls createCustomerWorkflow with requestId as given, null included. The result is
            // exposed as Any, so observers must check its type themselves.
            _updateCustomerWorkFlowResponse.value = repository.createCustomerWorkflow(requestId)
        }
    }

    fun updateErrorMessage(requestId: String?, message: String){
        viewModelScope.launch {
            _updateErrorMessageResponse.value = LoadingState
            _updateErrorMessageResponse.value = repository.reportWorkflowError(requestId,message)
        }
    }


}
