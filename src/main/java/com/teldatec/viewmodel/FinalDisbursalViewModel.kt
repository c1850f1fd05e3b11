/*
 * Wraps four ApiClient calls keyed by a request id: loan repayment details, customer state,
 * creating the customer workflow and reporting a workflow error. Every method follows one pattern:
 * launch in viewModelScope, set its own LiveData to LoadingState, then set it to the repository
 * result. The four streams are independent of each other.
 */
package com.teldatec.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.loan.repository.ApiClient
import app.loan.repository.LoadingState
import kotlinx.coroutines.launch

class FinalDisbursalViewModel(private val repository: ApiClient) : ViewModel() {



    /**
     * Receives LoadingState and then the raw result of getLoanDetails; typed Any? so both fit one
     * stream.
     */
    private val _getCustomerRepaymentResponse: MutableLiveData<Any?> = MutableLiveData<Any?>()
    val getCustomerRepaymentResponse: LiveData<Any?>
        get() = _getCustomerRepaymentResponse

    /**
     * Calling again before the last call finishes starts a second coroutine, and whichever
     * finishes last sets the final value.
     */
    fun getLoanRepaymentDetails(requestId: String?){
        viewModelScope.launch {
           _getCustomerRepaymentResponse.value = LoadingState
            _getCustomerRepaymentResponse.value = repository.getLoanDetails(requestId)


        }
    }


    private val _getStateResponse: MutableLiveData<Any?> = MutableLiveData<Any?>()
    val getStateResponse: LiveData<Any?>
        get() = _getStateResponse

    fun getState(requestId: String?){
        viewModelScope.launch {
           _getStateResponse.value = LoadingState
            _getStateResponse.value = repository.getCustomerState(requestId)


        }
    }

    private val _updateCustomerWorkFlowResponse: MutableLiveData<Any?> = MutableLiveData<Any?>()
    val updateCustomerWorkFlowResponse: LiveData<Any?>
        get() = _updateCustomerWorkFlowResponse

    fun updateCustomerWorkFlow(requestId: String?){
        viewModelScope.launch {
           _updateCustomerWorkFlowResponse.value = LoadingState
            _updateCustomerWorkFlowResponse.value = repository.createCustomerWorkflow(requestId)


        }
    }


    private val _updateErrorMessageResponse: MutableLiveData<Any?> = MutableLiveData<Any?>()
    val updateErrorMessageResponse: LiveData<Any?>
        get() = _updateErrorMessageResponse

    /**
     * viewModelScope is cancelled when the ViewModel is cleared, so a report still in flight then
     * may never set its result.
     */
    fun updateErrorMessage(requestId: String?,message: String){
        viewModelScope.launch {
            _updateErrorMessageResponse.value = LoadingState
            _updateErrorMessageResponse.value = repository.reportWorkflowError(requestId, message)
        }

    }



}
