/*
 * Runs six independent server requests through ApiClient, each with its own private
 * MutableLiveData and a read-only LiveData view. Every request method launches a coroutine in
 * viewModelScope, publishes LoadingState, suspends on the repository call, then publishes whatever
 * that call returns. The streams share no state, so the methods can be called in any order.
 */
package com.teldatec.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.loan.repository.ApiClient
import app.loan.repository.LoadingState
import kotlinx.coroutines.launch

class SplashViewModel(private val repository: ApiClient) : ViewModel() {
    /**
     * Typed as Any so one stream can carry both the LoadingState marker and the repository result;
     * observers must check the type before using a value.
     */
    private val _getStateResponse = MutableLiveData<Any>()
    private val _updateCustomerWorkFlowResponse = MutableLiveData<Any>()
    private val _updateErrorMessageResponse = MutableLiveData<Any>()
    private val _updateAppResponse = MutableLiveData<Any>()
    private val _dynamicContentResponse = MutableLiveData<Any>()
    private val _sslConfigResponse = MutableLiveData<Any>()

    val dynamicContentResponse : LiveData<Any> get() = _dynamicContentResponse

    /**
     * A second call while one is pending starts another coroutine, and whichever finishes last
     * leaves its value in the LiveData.
     */
    fun getDynamicContent(){
        // viewModelScope runs on the main dispatcher, so setting value directly is allowed;
        // clearing the ViewModel cancels the coroutine, and a pending response is then never
        // published.
        viewModelScope.launch {
            // Set before the suspending call so observers see the loading state first.
            _dynamicContentResponse.value = LoadingState
            val response = repository.getDynamicContent()
            _dynamicContentResponse.value = response
        }
    }

    val sslConfigResponse: LiveData<Any> get() = _sslConfigResponse

    fun getSslRemoteConfig() {
        viewModelScope.launch {
            _sslConfigResponse.value = LoadingState
            val response = repository.fetchSslConfig()
            _sslConfigResponse.value = response
        }
    }

    fun getState(requestId: String?) {
        viewModelScope.launch {
            _getStateResponse.value = LoadingState
            val response = repository.getCustomerState(requestId)
            _getStateResponse.value = response
        }
    }

    val getStateResponse: LiveData<Any>
        get() = _getStateResponse

    fun updateCustomerWorkFlow(requestId: String?) {
        viewModelScope.launch {
            _updateCustomerWorkFlowResponse.value = LoadingState
            val response = repository.createCustomerWorkflow(requestId)
            _updateCustomerWorkFlowResponse.value = response
        }
    }

    /**
     * The message is passed to the repository unchanged, and requestId may be null.
     */
    fun updateErrorMessage(requestId: String?, message: String) {
        viewModelScope.launch {
            _updateErrorMessageResponse.value = LoadingState
            val response = repository.reportWorkflowError(requestId, message)
            _updateErrorMessageResponse.value = response
        }
    }

    fun updateAppMessage() {
        viewModelScope.launch {
            _updateAppResponse.value = LoadingState
            val response = repository.getAppVersion()
            _updateAppResponse.value = response
        }
    }

    val updateAppResponse: LiveData<Any>
        get() = _updateAppResponse
    val updateCustomerWorkFlowResponse: LiveData<Any>
        get() = _updateCustomerWorkFlowResponse
    val updateErrorMessageResponse: LiveData<Any>
        get() = _updateErrorMessageResponse
}
