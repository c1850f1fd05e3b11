/*
 * Fetches disbursal details and customer state from ApiClient and reports workflow errors back
 * through it, with each operation publishing to its own LiveData of type Any. Every method sets
 * LoadingState.Loading on the main thread through viewModelScope, suspends on the client call,
 * then replaces Loading with the returned value, which observers must type-check. The three
 * streams are independent, and no call depends on another's result.
 */
package com.teldatec.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.loan.repository.ApiClient
import app.loan.repository.LoadingState
import kotlinx.coroutines.launch

class AccountDisburalViewModel(private val repository: ApiClient) : ViewModel() {

    private val _loanDisbursalResponse = MutableLiveData<Any>()
    val loanDisbursalResponse: LiveData<Any> get() = _loanDisbursalResponse

    private val _getStateResponse = MutableLiveData<Any>()
    val getStateResponse: LiveData<Any> get() = _getStateResponse


    private val _updateErrorMessageResponse = MutableLiveData<Any>()
    val updateErrorMessageResponse: LiveData<Any> get() = _updateErrorMessageResponse

    fun getState(requestId: String?) {
        viewModelScope.launch {
            _getStateResponse.value = LoadingState.Loading
            val response = repository.getCustomerState(requestId)
            _getStateResponse.value = response
        }
    }

    /**
     * The token goes straight to the client; unlike the other two calls, this one takes no
     * requestId.
     */
    fun getAccountDetails(token: String) {
        viewModelScope.launch {
            _loanDisbursalResponse.value = LoadingState.Loading
            val response = repository.getDisbursalDetails(token)
            _loanDisbursalResponse.value = response
        }
    }
    fun updateErrorMessage(requestId: String?, message: String) {
        viewModelScope.launch {
            _updateErrorMessageResponse.value = LoadingState.Loading
            val response = repository.reportWorkflowError(requestId, message)
            _updateErrorMessageResponse.value = response
        }
    }
}
