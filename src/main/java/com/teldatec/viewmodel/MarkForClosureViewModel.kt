/*
 * Each public method launches a coroutine in viewModelScope that posts LoadingState to its own
 * LiveData, then replaces it with the matching ApiClient result, so observers see a loading marker
 * followed by the response. The four streams share no state, and because each is typed Any,
 * observers tell the marker from a response by its type.
 */
package com.teldatec.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.loan.repository.ApiClient
import app.loan.repository.LoadingState
import kotlinx.coroutines.launch

class MarkForClosureViewModel constructor(private val repository: ApiClient) : ViewModel() {

    /**
     * Typed Any so one stream can hold both LoadingState and the getLoanDetails result.
     */
    private val _getCustomerRepaymentResponse = MutableLiveData<Any>()
    val getCustomerRepaymentResponse: LiveData<Any>
        get() = _getCustomerRepaymentResponse

    private val _getStateResponse = MutableLiveData<Any>()
    val getStateResponse: LiveData<Any>
        get() = _getStateResponse

    fun getLoanRepaymentDetails(requestId: String?) {
        viewModelScope.launch {
            _getCustomerRepaymentResponse.value = LoadingState
            // Assigned on viewModelScope's main dispatcher after the call returns; overlapping
            // calls each post their own result, and the last to finish wins.
            _getCustomerRepaymentResponse.value = repository.getLoanDetails(requestId)
        }
    }

    fun getState(requestId: String?){
        viewModelScope.launch {
            _getStateResponse.value = LoadingState
            _getStateResponse.value = repository.getCustomerState(requestId)
        }
    }

    private val _updateCustomerWorkFlowResponse = MutableLiveData<Any>()
    val updateCustomerWorkFlowResponse:LiveData<Any>
        get() = _updateCustomerWorkFlowResponse

    private val _updateErrorMessageResponse = MutableLiveData<Any>()
    val updateErrorMessageResponse:LiveData<Any>
        get() = _updateErrorMessageResponse

    fun updateCustomerWorkFlow(requestId: String?){
        viewModelScope.launch {
            _updateCustomerWorkFlowResponse.value = LoadingState
            _updateCustomerWorkFlowResponse.value = repository.createCustomerWorkflow(requestId)
        }
    }

    fun updateErrorMessage(requestId: String?, message : String){
        viewModelScope.launch {
            _updateErrorMessageResponse.value = LoadingState
            // The message is forwarded unchanged along with the request id.
            _updateErrorMessageResponse.value = repository.reportWorkflowError(requestId,message)
        }
    }
}
