/*
 * Handles Aadhaar confirmation through three LiveData streams typed Any, each fed by one ApiClient
 * call. Each method launches a coroutine in viewModelScope that first publishes
 * LoadingState.Loading and then whatever the call returns, so observers must check each value's
 * type. Only the Aadhaar stream wraps its values in OneShot.
 */
package com.teldatec.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.loan.repository.ApiClient
import app.loan.repository.LoadingState
import com.teldatec.models.ConfirmAadhaarwithOTPRequest
import com.teldatec.utils.OneShot
import kotlinx.coroutines.launch

class ConfirmAadharViewModel(
    private val otpRepository: ApiClient
) : ViewModel() {

    /**
     * Unlike the other two streams, this one holds OneShot-wrapped values, so observers must
     * unwrap them before checking for Loading or a result.
     */
    private val _initiateAadhaarViewResponse = MutableLiveData<Any>()
    val initiateAadhaarViewResponse: LiveData<Any>
        get() = _initiateAadhaarViewResponse

    private val _getStateResponse = MutableLiveData<Any>()
    val getStateResponse: LiveData<Any>
        get() = _getStateResponse

    /**
     * Repeated calls each launch their own coroutine, so results can arrive out of order and the
     * last one to return is what stays on the stream.
     */
    fun getState(requestId: String?) {
        viewModelScope.launch {
            _getStateResponse.value = LoadingState.Loading
            _getStateResponse.value = otpRepository.getCustomerState(requestId)
        }
    }

    private val _updateErrorMessageResponse = MutableLiveData<Any>()
    val updateErrorMessageResponse: LiveData<Any>
        get() = _updateErrorMessageResponse

    fun initiateAadharView(token:String,confirmAadharOTPRequest: ConfirmAadhaarwithOTPRequest) {
        viewModelScope.launch {
            _initiateAadhaarViewResponse.value = OneShot(LoadingState.Loading)
            val response = otpRepository.confirmAadhaar(token,confirmAadharOTPRequest)
            // postValue queues the result for the main thread instead of setting it at once, as
            // the Loading value above was.
            _initiateAadhaarViewResponse.postValue(OneShot(response))
        }

    }

    fun updateErrorMessage(requestId: String?,message:String) {
        viewModelScope.launch {
            _updateErrorMessageResponse.value = LoadingState.Loading
            _updateErrorMessageResponse.value = otpRepository.reportWorkflowError(requestId,message)
        }

    }
}
