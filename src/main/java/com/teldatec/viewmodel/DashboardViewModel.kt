/*
 * Exposes dashboard workflow calls to the UI as LiveData. Each public function launches a
 * coroutine in viewModelScope and first publishes LoadingState; where it calls the ApiClient, it
 * then replaces that value with whatever the call returns. Each operation owns a private
 * MutableLiveData typed Any, exposed read-only through a getter, so observers must check for
 * LoadingState and cast the result themselves.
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

class DashboardViewModel(private val otpRepository: ApiClient) : ViewModel() {


    private val _createCustomerStateResponse = MutableLiveData<Any>()
    fun createCustomerState(userToken: String?, ) {
        viewModelScope.launch {
            _createCustomerStateResponse.value = LoadingState
        }
    }

    val createCustomerStateResponse: LiveData<Any>
        get() = _createCustomerStateResponse

    private val _getStateResponse = MutableLiveData<Any>()
    val getStateResponse: LiveData<Any>
        get() = _getStateResponse

    fun getState(requestId: String?) {
        viewModelScope.launch {
            _getStateResponse.value = LoadingState
            // Both assignments run in the view model's main-thread scope, so an active observer
            // sees LoadingState and then the result. An observer that starts watching later
            // receives only the latest value.
            _getStateResponse.value = otpRepository.getCustomerState(requestId)
        }
    }

    private val _updateCustomerLocationResponse = MutableLiveData<Any>()
    val updateCustomerLocationResponse: LiveData<Any>
        get() = _updateCustomerLocationResponse

    fun updateCustomerLocation(requestId: String?, request: UpdateLocationUpdateRequest) {
        viewModelScope.launch {
            _updateCustomerLocationResponse.value = LoadingState
            _updateCustomerLocationResponse.value = otpRepository.logInitialAppPermission(requestId, request)
        }
    }

    private val _updateErrorMessageResponse = MutableLiveData<Any>()
    val updateErrorMessageResponse: LiveData<Any>
        get() = _updateErrorMessageResponse

    fun updateErrorMessage(requestId: String?, message: String) {
        viewModelScope.launch {
            _updateErrorMessageResponse.value = LoadingState
            _updateErrorMessageResponse.value = otpRepository.reportWorkflowError(requestId, message)
        }
    }

}
