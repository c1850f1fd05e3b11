/*
 * Runs the personal-details screen's server calls: loading the customer state, loading the form
 * content, submitting details, checking an email and reporting errors. Every method follows one
 * path: launch in viewModelScope, set OneShot(LoadingState) with value, await ApiClient, then
 * postValue the response wrapped in a new OneShot. Each call has its own LiveData, so requests of
 * different kinds never overwrite each other's results. Because the loading marker is set
 * synchronously and the result is posted afterwards, observers receive loading first and the
 * result on a later main-thread pass.
 */
package com.teldatec.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.loan.repository.ApiClient
import app.loan.repository.LoadingState
import app.loan.repository.SuccessResponse
import app.loan.repository.ErrorResponse
import com.teldatec.models.FullRequest
import com.teldatec.utils.OneShot
import kotlinx.coroutines.launch

class PersonalDetailsViewModel(private val otpRepository: ApiClient) : ViewModel() {

    private val _getStateResponse: MutableLiveData<Any?> = MutableLiveData()
    val getStateResponse: LiveData<Any?> get() = _getStateResponse
    fun getState(
        requestId: String?
    ) {
        viewModelScope.launch {
            // Set with value, not postValue, so the loading marker reaches observers at once
            // before the repository call begins.
            _getStateResponse.value = OneShot(LoadingState)
            val response = otpRepository.getCustomerState(requestId)

            // Success, error and any other result are all wrapped and posted the same way, so
            // observers must tell them apart by unwrapping the OneShot.
            when (response) {
                is SuccessResponse -> {
                    _getStateResponse.postValue(OneShot(response))
                }
                is ErrorResponse -> {
                    _getStateResponse.postValue(OneShot(response))
                }
                else -> {
                    _getStateResponse.postValue(OneShot(response))
                }
            }
        }
    }

    private val _personalInfoResponse: MutableLiveData<Any?> = MutableLiveData()
    val personalInfoResponse: LiveData<Any?> get() = _personalInfoResponse

    /**
     * Written by updateErrorMessage below, which follows the same loading-then-result order as
     * getState.
     */
    private val _updateErrorMessageResponse: MutableLiveData<Any?> = MutableLiveData()
    val updateErrorMessageResponse: LiveData<Any?> get() = _updateErrorMessageResponse

    fun updatePersonalInfo(
        requestId: String?,
        fullRequest: FullRequest,
    ) {
        viewModelScope.launch {
            _personalInfoResponse.value = OneShot(LoadingState)
            val response = otpRepository.submitPersonalDetails(requestId,fullRequest)
            when(response){

                is SuccessResponse ->{
                    _personalInfoResponse.postValue(OneShot(response))                }
                is ErrorResponse ->{
                    _personalInfoResponse.postValue(OneShot(response))
                }
                else ->{
                    _personalInfoResponse.postValue(OneShot(response))
                }
            }
        }
    }

    fun updateErrorMessage(
        requestId: String?,
        message: String,
    ) {
        viewModelScope.launch {
            _updateErrorMessageResponse.value = OneShot(LoadingState)
            val response = otpRepository.reportWorkflowError(requestId,message)
            when(response){

                is SuccessResponse ->{
                    _updateErrorMessageResponse.postValue(OneShot(response))                }
                is ErrorResponse ->{
                    _updateErrorMessageResponse.postValue(OneShot(response))
                }
                else ->{
                    _updateErrorMessageResponse.postValue(OneShot(response))
                }
            }
        }
    }

    private val _initiateDummyDataResponse: MutableLiveData<Any?> = MutableLiveData()
    val initiateDummyDataResponse: LiveData<Any?> get() = _initiateDummyDataResponse
    /**
     * Publishes the result of getPersonalDetailsContent on initiateDummyDataResponse, preceded by
     * OneShot(LoadingState).
     */
    fun getDummyData(
        requestId: String?
    ) {
        viewModelScope.launch {
            _initiateDummyDataResponse.value = OneShot(LoadingState)
            val response = otpRepository.getPersonalDetailsContent(requestId)

            when (response) {
                is SuccessResponse -> {
                    _initiateDummyDataResponse.postValue(OneShot(response))
                }

                is ErrorResponse -> {
                    _initiateDummyDataResponse.postValue(OneShot(response))
                    }

                else -> {
                    _initiateDummyDataResponse.postValue(OneShot(response))
                }

            }
        }
    }

    /**
     * Declared as non-null Any, unlike the other holders, because only non-null OneShot values are
     * ever stored; its public getter is declared after emailValidation.
     */
    private val _emailStatusResponse: MutableLiveData<Any> = MutableLiveData()

    fun emailValidation(requestId: String?, email: String?) {
        viewModelScope.launch {
            _emailStatusResponse.value = OneShot(LoadingState)
            // requestId and email are passed as given, including null; no check is made here
            // before the call.
            val response = otpRepository.verifyEmail(requestId, email)
            when (response) {
                is SuccessResponse -> {
                    _emailStatusResponse.postValue(OneShot(response))                }
                is ErrorResponse -> {
                    _emailStatusResponse.postValue(OneShot(response))

                }
                else -> {
                    _emailStatusResponse.postValue(OneShot(response))


                }
            }

        }
    }

    /**
     * Read-only view of _emailStatusResponse for observers of emailValidation.
     */
    val emailStatusResponse: LiveData<Any> get() = _emailStatusResponse


}
