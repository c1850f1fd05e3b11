/*
 * Drives a loan summary screen: it fetches customer state, requests the key fact statement,
 * sanction letter and acceptance, reports workflow errors, and holds a URL to open. Every request
 * method launches a coroutine in viewModelScope that publishes LoadingState.Loading before the
 * repository result. The KFA and sanction letter streams carry both values inside OneShot, while
 * the other streams carry them bare. Observers therefore need a different unwrapping for each kind
 * of stream.
 */
package com.teldatec.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teldatec.models.LoanSummaryRequest
import com.teldatec.utils.OneShot
import kotlinx.coroutines.launch
import app.loan.repository.ApiClient
import app.loan.repository.LoadingState

class LoanSummaryViewModel(private val otpRepository: ApiClient) : ViewModel() {

    /**
     * Nullable so the screen can clear it; LiveData replays its last value to new observers, and
     * resetUrl sets it to null so an old URL is not delivered again.
     */
    private val _openUrl = MutableLiveData<String?>()
    val openUrl: LiveData<String?>
        get() = _openUrl

    fun resetUrl() {
        _openUrl.value = null
    }

    fun setOpenUrl(url: String) {
        _openUrl.value = url
    }

    private val _initiateKFAResponse = MutableLiveData<Any>()
    val initiateKFAResponse: LiveData<Any>
        get() = _initiateKFAResponse

    private val _initiateSansionLetterResponse = MutableLiveData<Any>()
    val initiateSansionLetterResponse: LiveData<Any>
        get() = _initiateSansionLetterResponse

    private val _initiateAcceptanceResponse = MutableLiveData<Any>()
    val initiateAcceptanceResponse: LiveData<Any>
        get() = _initiateAcceptanceResponse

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
     * Acceptance values are published bare, not wrapped in OneShot as the KFA and sanction letter
     * values are.
     */
    fun initiateAcceptanceLetter(token: String, loanSummaryRequest: LoanSummaryRequest) {
        viewModelScope.launch {
            _initiateAcceptanceResponse.value = LoadingState.Loading
            _initiateAcceptanceResponse.value = otpRepository.acceptLoanOffer(token, loanSummaryRequest)
        }
    }

    /**
     * Observers of this stream receive OneShot holding either Loading or the repository result.
     */
    fun initiateKFA(token: String, loanSummaryRequest: LoanSummaryRequest) {
        viewModelScope.launch {
            _initiateKFAResponse.value = OneShot(LoadingState.Loading)
            val result = otpRepository.getKeyFactStatement(token, loanSummaryRequest)
            // postValue hands the result to the main thread's queue, while the Loading above was
            // set at once with value; observers still see Loading first.
            _initiateKFAResponse.postValue(OneShot(result))
        }
    }

    fun initiateSansionLetter(token: String, loanSummaryRequest: LoanSummaryRequest) {
        viewModelScope.launch {
            _initiateSansionLetterResponse.value = OneShot(LoadingState.Loading)
            val result = otpRepository.getSanctionLetter(token, loanSummaryRequest)
            _initiateSansionLetterResponse.postValue(OneShot(result))
        }
    }

    /**
     * requestId is passed as the repository's authToken and message as its errorStep; the stream
     * gets Loading and then the result.
     */
    fun updateErrorMessage(requestId: String?, message: String) {
        viewModelScope.launch {
            _updateErrorMessageResponse.value = LoadingState.Loading
            _updateErrorMessageResponse.value = otpRepository.reportWorkflowError(authToken = requestId, errorStep = message)
        }
    }
}
