/*
 * Drives a bank-details step. Each public method launches a coroutine in viewModelScope, sets its
 * own LiveData to LoadingState, then sets it to what ApiClient returns, so an observer sees a
 * loading marker followed by the outcome. The four streams are independent and keep only their
 * latest value. If a method is called again before the earlier call finishes, whichever coroutine
 * finishes last leaves the final value.
 */
package com.teldatec.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teldatec.models.AccountRequest
import com.teldatec.utils.OneShot
import kotlinx.coroutines.launch
import app.loan.repository.ApiClient
import app.loan.repository.LoadingState

class PannydropViewModel(private val otpRepository: ApiClient) : ViewModel() {

    private val _initiatePannydropResponse = MutableLiveData<Any>()
    val initiatePannydropResponse: LiveData<Any> get() = _initiatePannydropResponse

    private val _getStateResponse = MutableLiveData<Any>()
    val getStateResponse: LiveData<Any> get() = _getStateResponse

    private val _getBankResponse = MutableLiveData<Any>()
    val getBankResponse: LiveData<Any> get() = _getBankResponse

    private val _updateErrorMessageResponse = MutableLiveData<Any>()
    val updateErrorMessageResponse: LiveData<Any> get() = _updateErrorMessageResponse

    fun initiatePanny(token:String, pannyRequest: AccountRequest) {
        viewModelScope.launch {
            // Here the loading marker is set before the call returns and is wrapped in
            // OneShot; b_2.x then gets the result and this LiveData.
            _initiatePannydropResponse.value = OneShot(LoadingState)
            val result = otpRepository.captureBankDetails(token, pannyRequest)
            // postValue queues the result for the main thread rather than setting it at once,
            // unlike the direct value assignments in the other methods. Both the loading marker
            // and the result are wrapped in OneShot, so observers of this stream receive OneShot
            // and not the bare value.
            _initiatePannydropResponse.postValue(OneShot(result))
        }
    }



    fun getState(requestId: String?){
        viewModelScope.launch {
            _getStateResponse.value = LoadingState
            // requestId may be null and is forwarded to the repository unchanged.
            _getStateResponse.value = otpRepository.getCustomerState(requestId)
        }
    }

    fun getBankList( token: String) {
        viewModelScope.launch {
            _getBankResponse.value = LoadingState
            _getBankResponse.value = otpRepository.getBanks(token)
        }
    }

    fun updateErrorMessage(requestId: String?, message: String){
        viewModelScope.launch {
            _updateErrorMessageResponse.value = LoadingState
            _updateErrorMessageResponse.value = otpRepository.reportWorkflowError(requestId,message)
        }
    }


}
