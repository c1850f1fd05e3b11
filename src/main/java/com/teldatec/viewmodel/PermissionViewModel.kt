/*
 * Runs the permission screen's server calls and holds one navigation value. Each request method
 * launches a coroutine in viewModelScope, publishes LoadingState, then replaces it with whatever
 * ApiClient returns, so an observer of that LiveData sees the loading marker before the result.
 * openUrl is separate local state that only setOpenUrl and resetUrl change.
 */
package com.teldatec.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.loan.repository.ApiClient
import app.loan.repository.LoadingState
import com.teldatec.models.UpdateLocationUpdateRequest
import kotlinx.coroutines.launch

class PermissionViewModel(
    private val repository: ApiClient
) : ViewModel() {

    private val _openUrl = MutableLiveData<String?>()
    val openUrl: LiveData<String?>
        get() = _openUrl


    /**
     * Holds LoadingState or the getCustomerState result; the type is Any?, so observers must check
     * which one they received.
     */
    private val _getStateResponse: MutableLiveData<Any?> = MutableLiveData()
    val getStateResponse: LiveData<Any?> get() = _getStateResponse

    fun getState(
        requestId: String?
    ) {
            viewModelScope.launch {
                _getStateResponse.value = LoadingState
                _getStateResponse.value = repository.getCustomerState(requestId)
            }
    }


    private val _updateCustomerLocationResponse: MutableLiveData<Any?> = MutableLiveData()
    val updateCustomerLocationResponse: LiveData<Any?> get() = _updateCustomerLocationResponse

    private val _updateErrorMessageResponse: MutableLiveData<Any?> = MutableLiveData()
    val updateErrorMessageResponse: LiveData<Any?> get() = _updateErrorMessageResponse

    /**
     * After this, observers of openUrl receive null, so they must treat null as no URL to open.
     */
    fun resetUrl() {
        _openUrl.value = null

    }

    fun setOpenUrl(url: String) {
        _openUrl.value = url
    }


    /**
     * The location payload goes to logInitialAppPermission unchanged; its result, or LoadingState
     * before it, is the only thing published on updateCustomerLocationResponse.
     */
    fun updateCustomerLocation(
        requestId: String?,
        request: UpdateLocationUpdateRequest,
    ) {
        viewModelScope.launch {
            _updateCustomerLocationResponse.value = LoadingState
            _updateCustomerLocationResponse.value = repository.logInitialAppPermission(requestId, request)
        }
    }

    fun updateErrorMessage(
        requestId: String?,
        message: String,
    ) {
        viewModelScope.launch {
            _updateErrorMessageResponse.value = LoadingState
            _updateErrorMessageResponse.value = repository.reportWorkflowError(requestId, message)
        }
    }
}
