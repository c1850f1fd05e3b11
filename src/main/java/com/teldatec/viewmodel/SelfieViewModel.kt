/*
 * Runs the face-match and selfie steps of a workflow, plus state lookup and error reporting,
 * against ApiClient, each publishing to its own LiveData from a viewModelScope coroutine.
 * fetchFaceMatchScore feeds initiateFaceMatchResponse, and updateSelfieScore feeds
 * updateFaceMatchScoreResponse. Those two wrap both LoadingState and the result in OneShot, while
 * getState and updateErrorMessage publish them unwrapped, so observers must unwrap accordingly.
 */
package com.teldatec.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teldatec.models.FaceMatchScoreRequest
import com.teldatec.models.SelfieScoreRequest
import com.teldatec.utils.OneShot
import kotlinx.coroutines.launch
import app.loan.repository.ApiClient
import app.loan.repository.LoadingState

class SelfieViewModel(private val otpRepository: ApiClient) : ViewModel() {

    // initiateFaceMatchResponse
    private val _initiateFaceMatchResponse = MutableLiveData<Any?>()
    val initiateFaceMatchResponse: LiveData<Any?> get() = _initiateFaceMatchResponse

    // ✅ UpdateFaceMatchScoreResponse
    private val _updateFaceMatchScoreResponse = MutableLiveData<Any?>()
    val updateFaceMatchScoreResponse: LiveData<Any?> get() = _updateFaceMatchScoreResponse

    // ✅ fetchFaceMatchScore
    fun fetchFaceMatchScore(authToken: String, request: FaceMatchScoreRequest) {
        viewModelScope.launch {
            _initiateFaceMatchResponse.value = OneShot(LoadingState)
            val otpResponse = otpRepository.scoreFaceMatch(authToken, request)

            // postValue hands the result to the main thread asynchronously, so it lands after the
            // OneShot(LoadingState) that was set synchronously above.
            _initiateFaceMatchResponse.postValue(OneShot(otpResponse))
        }
    }

    // getStateResponse
    private val _getStateResponse = MutableLiveData<Any?>()
    val getStateResponse: LiveData<Any?> get() = _getStateResponse

    fun getState(
        request_id: String?
    ) {
        viewModelScope.launch {
            // This LiveData belongs to this instance, so state fetched here is separate from the
            // same call made in RepaymentSummaryViewModel.
            _getStateResponse.value = LoadingState
            val response = otpRepository.getCustomerState(
                request_id
            )
            _getStateResponse.value = response
        }
    }

    // ✅ UpdateErrorMessageResponse
    private val _updateErrorMessageResponse = MutableLiveData<Any?>()
    val updateErrorMessageResponse: LiveData<Any?> get() = _updateErrorMessageResponse

    fun updateErrorMessage(
        request_id: String?, message: String
    ) {
        viewModelScope.launch {
            _updateErrorMessageResponse.value = LoadingState
            val response = otpRepository.reportWorkflowError(
                request_id, message
            )
            _updateErrorMessageResponse.value = response
        }
    }

    /**
     * request_id is passed through as given, including null, and the SelfieScoreRequest goes to
     * captureSelfie unchanged.
     */
    fun updateSelfieScore(request_id: String?, getSelfieScore: SelfieScoreRequest) {
        viewModelScope.launch {
            _updateFaceMatchScoreResponse.value = OneShot(LoadingState)
            val otpResponse = otpRepository.captureSelfie(request_id, getSelfieScore)
            _updateFaceMatchScoreResponse.postValue(OneShot(otpResponse))
        }
    }
}
