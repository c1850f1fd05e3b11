/*
 * Runs the PAN update, the state fetch and error reporting through ApiClient. Each call emits a
 * Loading marker and then the call's result on its own LiveData, with both values wrapped in
 * OneShot.
 */
package com.teldatec.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.loan.repository.ApiClient
import app.loan.repository.LoadingState
import com.teldatec.models.UpdatePANRequest
import com.teldatec.utils.OneShot
import kotlinx.coroutines.launch

class PanVerificationViewModel(private val otpRepository: ApiClient) : ViewModel() {


    private val _updatePANResponse = MutableLiveData<Any>()
    val updatePANResponse: LiveData<Any> get() = _updatePANResponse

    private val _getStateResponse = MutableLiveData<Any>()
    val getStateResponse: LiveData<Any> get() = _getStateResponse

    private val _updateErrorMessageResponse = MutableLiveData<Any>()
    val updateErrorMessageResponse: LiveData<Any> get() = _updateErrorMessageResponse

    fun getState(requestId: String?) {

        viewModelScope.launch {
            // Loading is set synchronously on the main thread, so observers see it before the
            // repository call starts.
            _getStateResponse.value = OneShot(LoadingState.Loading)
            // Fetch data from the repository
            val response = otpRepository.getCustomerState(requestId)
            // postValue hands the result to the main thread later; if two results are posted
            // before it runs, only the latest reaches observers.
            _getStateResponse.postValue(OneShot(response))
        }
    }


    fun updateErrorMessage(requestId: String?, message: String) {
        viewModelScope.launch {
            _updateErrorMessageResponse.value = OneShot(LoadingState.Loading)
            // Call the repository
            val response = otpRepository.reportWorkflowError(requestId,message)
            _updateErrorMessageResponse.postValue(OneShot(response))

        }
    }


    fun updatePAN(token: String, updatePANRequest: UpdatePANRequest) {

        viewModelScope.launch {
            _updatePANResponse.value = OneShot(LoadingState.Loading)
            // Call the repository
            val response = otpRepository.fetchPan(token,updatePANRequest)
           // The token is passed straight to fetchPan alongside the request, and nothing here
           // checks it for blank or expired values.
           _updatePANResponse.postValue(OneShot(response))
        }
    }
}
