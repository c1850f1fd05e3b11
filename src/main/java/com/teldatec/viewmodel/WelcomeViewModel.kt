/*
 * Makes five customer calls through ApiClient and gives each result its own LiveData stream. Each
 * command launches a coroutine in viewModelScope, so it is cancelled when the ViewModel is
 * cleared. It first publishes LoadingState, then replaces it with whatever the ApiClient call
 * returns. Results are typed Any?, so observers must tell LoadingState apart from the returned
 * object. Repeated calls of one kind are not queued, so the call that finishes last sets the final
 * value.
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

class WelcomeViewModel(private val otpRepository: ApiClient) : ViewModel() {

    /**
     * Each backing field holds LoadingState or the last finished result, and stays null until its
     * command first runs.
     */
    private val _createCustomerStateResponse = MutableLiveData<Any?>()
    private val _getStateResponse = MutableLiveData<Any?>()
    private val _updateCustomerWorkFlowResponse = MutableLiveData<Any?>()
    private val _updateCustomerLocationResponse = MutableLiveData<Any?>()
    private val _updateErrorMessageResponse = MutableLiveData<Any?>()


    fun createCustomerState(requestId: String?, request: UpdateLocationUpdateRequest) {
        viewModelScope.launch {
            // Assigning value directly, rather than using postValue, relies on viewModelScope
            // dispatching on the main thread.
            _createCustomerStateResponse.value = LoadingState
            val response = otpRepository.createCustomerApplication(requestId, request)
            _createCustomerStateResponse.value = response
        }
    }


    /**
     * Exposed as read-only LiveData so that only this class can write states.
     */
    fun getCreateCustomerStateResponse(): LiveData<Any?> {
        return _createCustomerStateResponse
    }

    fun getGetStateResponse(): LiveData<Any?> {
        return _getStateResponse
    }

    fun getState(requestId: String?) {
        viewModelScope.launch {
            _getStateResponse.value = LoadingState
            val response = otpRepository.getCustomerState(requestId)
            _getStateResponse.value = response
        }
    }

    fun getUpdateCustomerLocationResponse(): LiveData<Any?> {
        return _updateCustomerLocationResponse
    }

    fun getUpdateCustomerWorkFlowResponse(): LiveData<Any?> {
        return _updateCustomerWorkFlowResponse
    }

    fun getUpdateErrorMessageResponse(): LiveData<Any?> {
        return _updateErrorMessageResponse
    }

    fun updateCustomerLocation(requestId: String?, request: UpdateLocationUpdateRequest) {
        viewModelScope.launch {
            _updateCustomerLocationResponse.value = LoadingState
            // The location request goes through logInitialAppPermission, and its result is what
            // observers of the location stream receive.
            val response = otpRepository.logInitialAppPermission(requestId, request)
            _updateCustomerLocationResponse.value = response
        }
    }

    fun updateCustomerWorkFlow(requestId: String?) {
        viewModelScope.launch {
            _updateCustomerWorkFlowResponse.value = LoadingState
            val response = otpRepository.createCustomerWorkflow(requestId)
            _updateCustomerWorkFlowResponse.value = response
        }
    }

    fun updateErrorMessage(requestId: String?,message: String) {

        viewModelScope.launch {
            _updateErrorMessageResponse.value = LoadingState
            // The message is passed through as given, with no trimming or length check here.
            val response = otpRepository.reportWorkflowError(requestId,message)
            _updateErrorMessageResponse.value = response
        }
    }

}
