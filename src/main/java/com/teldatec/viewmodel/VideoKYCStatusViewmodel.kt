/*
 * Exposes three ApiClient calls to the UI: customer-state lookup, workflow error report and VKYC
 * redirect confirmation. Each call has its own LiveData, which first receives LoadingState and
 * then the call's result, so an observer sees a loading marker followed by the response. Work runs
 * in viewModelScope, so it stops when the ViewModel is cleared.
 */
package com.teldatec.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.loan.repository.ApiClient
import app.loan.repository.LoadingState
import kotlinx.coroutines.launch

class VideoKYCStatusViewmodel(private val repository: ApiClient) : ViewModel() {
    /**
     * Typed as Any so one stream can carry both the LoadingState marker and the response object.
     */
    private val _getStateResponse = MutableLiveData<Any>()
    val getStateResponse: LiveData<Any>
        get() = _getStateResponse

    fun getState(requestId: String?) {
        viewModelScope.launch {
            // Set before the request so observers can show progress; the main-thread
            // viewModelScope allows setting value directly.
            _getStateResponse.value = LoadingState
            val result = repository.getCustomerState(requestId)
            _getStateResponse.value = result
        }
    }

    private val _updateErrorMessageResponse = MutableLiveData<Any>()
    val updateErrorMessageResponse: LiveData<Any>
        get() = _updateErrorMessageResponse

    /**
     * requestId may be null and is passed to the repository unchecked, together with the message
     * text.
     */
    fun updateErrorMessage(requestId: String?, message: String) {
        viewModelScope.launch {
            _updateErrorMessageResponse.value = LoadingState
            val result = repository.reportWorkflowError(requestId, message)
            _updateErrorMessageResponse.value = result
        }
    }

    private val _updateVkycStatusResponse = MutableLiveData<Any>()
    val updateVkycStatusResponse: LiveData<Any>
        get() = _updateVkycStatusResponse

    fun updateVideoKYCStatus(requestId: String?) {
        viewModelScope.launch {
            _updateVkycStatusResponse.value = LoadingState
            // The second argument is always true; this method cannot send any other value.
            val result = repository.confirmVkycRedirect(requestId, true)
            _updateVkycStatusResponse.value = result
        }
    }

}
