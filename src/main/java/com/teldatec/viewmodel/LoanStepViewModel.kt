/*
 * Exposes loan-step repository calls as LiveData: fetching customer state, moving back from
 * Aadhaar or PAN, and reporting a workflow error. Each public method launches a coroutine in
 * viewModelScope. It first sets its stream to LoadingState.Loading and then replaces that with
 * whatever the repository returns. Streams are typed Any because they carry both kinds of value,
 * so observers must tell them apart.
 */
package com.teldatec.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.loan.repository.ApiClient
import app.loan.repository.LoadingState

class LoanStepViewModel(private val repository: ApiClient) : ViewModel() {

    private val _getStateResponse = MutableLiveData<Any>()
    val getStateResponse: LiveData<Any>
        get() = _getStateResponse

    /**
     * Each call emits Loading and then its own result into the one shared LiveData, so overlapping
     * calls leave whichever result arrives last.
     */
    fun getState(requestId: String?) {
        viewModelScope.launch {
            _getStateResponse.value = LoadingState.Loading
            _getStateResponse.value = repository.getCustomerState(requestId)
        }
    }


    private val _updateBackFromAadhaarResponse = MutableLiveData<Any>()
    val updateBackFromAadhaarResponse: LiveData<Any>
        get() = _updateBackFromAadhaarResponse

    private val _updateBackFromPanResponse = MutableLiveData<Any>()
    val updateBackFromPanResponse: LiveData<Any>
        get() = _updateBackFromPanResponse

    private val _updateErrorMessageResponse = MutableLiveData<Any>()
    val updateErrorMessageResponse: LiveData<Any>
        get() = _updateErrorMessageResponse

    fun updateBackFromAadhaar(requestId: String?) {
        viewModelScope.launch {
            _updateBackFromAadhaarResponse.value = LoadingState.Loading
            _updateBackFromAadhaarResponse.value = repository.moveBackFromOkyc(requestId)
        }
    }

    fun updateBackFromPan(requestId: String?) {
        viewModelScope.launch {
            _updateBackFromPanResponse.value = LoadingState.Loading
            _updateBackFromPanResponse.value = repository.moveBackFromConfirmPan(requestId)
        }
    }

    fun updateErrorMessage(requestId: String?, message: String) {
        viewModelScope.launch {
            _updateErrorMessageResponse.value = LoadingState.Loading
            // requestId is passed as the repository's authToken and message as its errorStep, by
            // named arguments.
            _updateErrorMessageResponse.value = repository.reportWorkflowError(authToken = requestId, errorStep = message)
        }
    }
}
