/*
 * Holds an OTP request result and a URL for the screen to open. sendOTP posts LoadingState and
 * then the ApiClient result, while setOpenUrl and resetUrl set and clear the URL directly.
 */
package com.teldatec.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.loan.repository.ApiClient
import app.loan.repository.LoadingState
import com.teldatec.models.MobileNumberRequest
import kotlinx.coroutines.launch

class MobileNumberViewModel constructor(private val otpRepository: ApiClient) : ViewModel() {

    private val _otpResponse = MutableLiveData<Any?>()
    private val _openUrl = MutableLiveData<String?>()
    val otpResponse:LiveData<Any?>
        get() = _otpResponse
    val openUrl:LiveData<String?>
        get() = _openUrl

    /**
     * Clearing to null lets an observer treat null as nothing to open, so a value LiveData
     * delivers again is not acted on twice.
     */
    fun resetUrl(){
        _openUrl.value = null
    }

    fun setOpenUrl(url : String){
        _openUrl.value = url
    }

    fun sendOTP(mobileNumberRequest: MobileNumberRequest){
        viewModelScope.launch {
            _otpResponse.value = LoadingState
            _otpResponse.value = otpRepository.initiateOtp(mobileNumberRequest)
        }
    }

}
