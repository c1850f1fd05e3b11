/*
 * Handles PAN confirmation through three independent LiveData streams typed Any, one for each of
 * confirmPan, getCustomerState and reportWorkflowError. Each method launches in viewModelScope,
 * sets its stream to LoadingState.Loading, then sets it to the call's return value. Observers
 * therefore see Loading before the result and must type-check each value.
 */
package com.teldatec.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.loan.repository.ApiClient
import app.loan.repository.LoadingState
import com.teldatec.models.ConfirmPanRequest
import kotlinx.coroutines.launch

class ConfirmPANViewModel(
    private val otpRepository: ApiClient
) : ViewModel() {

    private val _confirmPANResponse = MutableLiveData<Any>()
    val confirmPANResponse: LiveData<Any>
        get() = _confirmPANResponse

    /**
     * Both assignments use value on the main dispatcher, so they reach observers in order. If the
     * ViewModel is cleared during the call, the coroutine is cancelled and no result is published.
     */
    fun confirmPAN(token:String,confirmPanRequest: ConfirmPanRequest) {
        viewModelScope.launch {
            _confirmPANResponse.value = LoadingState.Loading
            _confirmPANResponse.value = otpRepository.confirmPan(token,confirmPanRequest)
        }

    }

    private val _getStateResponse = MutableLiveData<Any>()
    val getStateResponse: LiveData<Any>
        get() = _getStateResponse

    fun getState(requestId: String?) {
        viewModelScope.launch {
            _getStateResponse.value = LoadingState.Loading
            _getStateResponse.value = otpRepository.getCustomerState(requestId)
        }
    }

    private val _updateErrorMessageResponse = MutableLiveData<Any>()
    val updateErrorMessageResponse: LiveData<Any>
        get() = _updateErrorMessageResponse

    /**
     * requestId may be null and is passed unchanged to reportWorkflowError.
     */
    fun updateErrorMessage(requestId: String?,message:String) {
        viewModelScope.launch {
            _updateErrorMessageResponse.value = LoadingState.Loading
            _updateErrorMessageResponse.value = otpRepository.reportWorkflowError(requestId,message)
        }

    }
}
