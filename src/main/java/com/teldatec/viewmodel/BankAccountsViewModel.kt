/*
 * Fetches bank accounts for a request id from ApiClient and exposes them through a single LiveData
 * of type Any, emitting LoadingState.Loading first and then the client's returned value.
 */
package com.teldatec.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.loan.repository.ApiClient
import app.loan.repository.LoadingState
import kotlinx.coroutines.launch

class BankAccountsViewModel(private val repository: ApiClient) : ViewModel() {

    private val _getBankAccountsResponse = MutableLiveData<Any>()
    val getBankAccountsResponse: LiveData<Any> get() = _getBankAccountsResponse


    /**
     * A null requestId is passed unchanged to the client.
     */
    fun getBankDetails(requestId: String?) {
        viewModelScope.launch {
            _getBankAccountsResponse.value = LoadingState.Loading
            val response = repository.getBankAccounts(requestId)
            _getBankAccountsResponse.value = response
        }
    }

}
