/*
 * loadApps publishes LoadingState.Loading and then the ApiClient response on
 * alternateAppsResponse, an Any-typed stream whose observers must tell the two apart.
 */
package com.teldatec.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.loan.repository.ApiClient
import app.loan.repository.LoadingState
import kotlinx.coroutines.launch

class LoanRejectionViewModel(private val repository: ApiClient) : ViewModel() {
    private val _alternateAppsResponse = MutableLiveData<Any>()
    val alternateAppsResponse: LiveData<Any> get() = _alternateAppsResponse

    fun loadApps(token: String?) {
        viewModelScope.launch {
            _alternateAppsResponse.value = LoadingState.Loading
            // The token may be null and is passed to the repository unchecked.
            val response = repository.getAlternateLoanApps(token)
            _alternateAppsResponse.value = response
        }
    }
}
