/*
 * Loads the details of one loan item: getLoanDetails publishes LoadingState.Loading, then the
 * ApiClient result, on loanDetailsResponse.
 */
package com.teldatec.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.loan.repository.ApiClient
import app.loan.repository.LoadingState
import kotlinx.coroutines.launch

class LoanStatementDetailsViewModel(private val repository: ApiClient) : ViewModel() {
    private val _loanDetailsResponse = MutableLiveData<Any>()
    val loanDetailsResponse: LiveData<Any> get() = _loanDetailsResponse

    fun getLoanDetails(requestId: String?, loanId: String?) {
        viewModelScope.launch {
            _loanDetailsResponse.value = LoadingState.Loading
            // Only requestId is forced non-null; a null there throws NullPointerException after
            // Loading is published, while a null loanId is passed on as it is.
            val response = repository.getLoanHistoryItem(requestId!!, loanId)
            _loanDetailsResponse.value = response
        }
    }

}
