/*
 * Loads the loan history for one request: getLoanHistory publishes LoadingState.Loading, then the
 * ApiClient result, on the Any-typed loanHistoryResponse.
 */
package com.teldatec.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.loan.repository.ApiClient
import app.loan.repository.LoadingState
import com.teldatec.models.LoanHistoryRequest
import kotlinx.coroutines.launch

class LoanHistoryViewModel(private val repository: ApiClient) : ViewModel() {
    private val _loanHistoryResponse = MutableLiveData<Any>()
    val loanHistoryResponse: LiveData<Any> get() = _loanHistoryResponse

    fun getLoanHistory(requestId: String?, request: LoanHistoryRequest) {
        viewModelScope.launch {
            _loanHistoryResponse.value = LoadingState.Loading
            // requestId must be non-null, because the !! throws NullPointerException inside the
            // launched coroutine after Loading has already been published.
            val response = repository.getLoanHistory(requestId!!, request)
            _loanHistoryResponse.value = response
        }
    }
}
