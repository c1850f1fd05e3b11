/*
 * Exposes three banking calls to the UI as LiveData streams. Each call runs in a viewModelScope
 * coroutine that first publishes LoadingState.Loading and then publishes the repository's result.
 * The streams are typed Any, so observers must check whether a value is a OneShot wrapper, a
 * loading marker or a raw response. Only the account-capture stream wraps its values in OneShot.
 */
package com.teldatec.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.loan.repository.ApiClient
import app.loan.repository.LoadingState
import com.teldatec.models.ExistingAccount
import com.teldatec.utils.OneShot
import kotlinx.coroutines.launch

class BankListViewModel(private val otpRepository: ApiClient) : ViewModel() {
    private val _initiatePannydropResponse = MutableLiveData<Any>()
    val initiatePannydropResponse: LiveData<Any>
        get() = _initiatePannydropResponse

    private val _getStateResponse = MutableLiveData<Any>()
    val getStateResponse: LiveData<Any>
        get() = _getStateResponse

    private val _updateErrorMessageResponse = MutableLiveData<Any>()
    val updateErrorMessageResponse: LiveData<Any>
        get() = _updateErrorMessageResponse
    
    fun initiatePanny(token: String, pannyRequest: ExistingAccount) {
        viewModelScope.launch {
            _initiatePannydropResponse.value = OneShot(LoadingState.Loading)
            val response = otpRepository.captureExistingBankDetails(token, pannyRequest)
            // postValue queues the result for the main thread, so it reaches observers in a later
            // dispatch than the loading wrapper set just above.
            _initiatePannydropResponse.postValue(OneShot(response))
        }
    }

    fun getState(requestId: String?) {
        viewModelScope.launch {
            // Unlike initiatePanny, both the loading marker and the state result are stored
            // unwrapped.
            _getStateResponse.value = LoadingState.Loading
            _getStateResponse.value = otpRepository.getCustomerState(requestId)
        }
    }

    fun updateErrorMessage(requestId: String?, message: String) {
        viewModelScope.launch {
            _updateErrorMessageResponse.value = LoadingState.Loading
            _updateErrorMessageResponse.value = otpRepository.reportWorkflowError(requestId, message)
        }
    }
}
