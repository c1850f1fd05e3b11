/*
 * Wraps two ApiClient calls, customer-state lookup and workflow error reporting, for the UI. Each
 * call publishes LoadingState to its LiveData, then replaces it with the repository's result. Both
 * run in viewModelScope and end when the ViewModel is cleared.
 */
package com.teldatec.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.loan.repository.ApiClient
import app.loan.repository.LoadingState
import kotlinx.coroutines.launch

class VkycStatusViewModel(private val repository: ApiClient): ViewModel() {

    private val _getStateResponse = MutableLiveData<Any>()
    val getStateResponse: LiveData<Any>
        get() = _getStateResponse

    fun getState(requestId: String?) {
        viewModelScope.launch {
            // Observers get this marker first; a second call made before the first finishes sends
            // another LoadingState on the same stream.
            _getStateResponse.value = LoadingState
            val result = repository.getCustomerState(requestId)
            _getStateResponse.value = result
        }
    }

    private val _updateErrorMessageResponse = MutableLiveData<Any>()
    val updateErrorMessageResponse: LiveData<Any>
        get() = _updateErrorMessageResponse

    /**
     * The result arrives on updateErrorMessageResponse, which is kept apart from getStateResponse
     * so the two calls do not overwrite each other.
     */
    fun updateErrorMessage(requestId: String?, message: String) {
        viewModelScope.launch {
            _updateErrorMessageResponse.value = LoadingState
            val result = repository.reportWorkflowError(requestId, message)
            _updateErrorMessageResponse.value = result
        }
    }

}
