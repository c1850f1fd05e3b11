/*
 * Wraps three ApiClient calls keyed by a request id, giving each its own LiveData: customer state,
 * confirming the Digilocker redirect, and reporting a workflow error. Each call launches in
 * viewModelScope, posts LoadingState, then posts whatever the repository returned, so observers
 * must check the type of every Any? value.
 */
package com.teldatec.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.loan.repository.ApiClient
import app.loan.repository.LoadingState
import kotlinx.coroutines.launch

class DigilockerStatusViewmodel(private val repository: ApiClient) : ViewModel() {

    private val _getStateResponse: MutableLiveData<Any?> = MutableLiveData<Any?>()
    val getStateResponse: LiveData<Any?>
        get() = _getStateResponse

    fun getState(requestId: String?){
        viewModelScope.launch {
           // LoadingState is posted first so observers can show progress; viewModelScope runs on
           // the main thread, which setting value directly requires.
           _getStateResponse.value = LoadingState
            _getStateResponse.value = repository.getCustomerState(requestId)


        }
    }


    private val _updateDigilockerStatusResponse: MutableLiveData<Any?> = MutableLiveData<Any?>()
    val updateDigilockerStatusResponse: LiveData<Any?>
        get() = _updateDigilockerStatusResponse

    fun updateDigilockerStatus(requestId: String?){
        viewModelScope.launch {
            _updateDigilockerStatusResponse.value = LoadingState
            // The second argument is always true, so this method only ever confirms the redirect.
            _updateDigilockerStatusResponse.value = repository.confirmDigilockerRedirect(requestId, true)
        }

    }

    private val _updateErrorMessageResponse: MutableLiveData<Any?> = MutableLiveData<Any?>()
    val updateErrorMessageResponse: LiveData<Any?>
        get() = _updateErrorMessageResponse

    fun updateErrorMessage(requestId: String?,message: String){
        viewModelScope.launch {
            _updateErrorMessageResponse.value = LoadingState
            _updateErrorMessageResponse.value = repository.reportWorkflowError(requestId, message)
        }

    }




}
