/*
 * Exposes two ApiClient calls to observers as LiveData. Each public method launches a coroutine in
 * viewModelScope, publishes LoadingState, then publishes whatever the repository call returns.
 * Both streams are typed Any, so observers must check the type to tell the loading marker from a
 * result.
 */
package com.teldatec.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.loan.repository.ApiClient
import app.loan.repository.LoadingState
import kotlinx.coroutines.launch

class ProfileViewModel(private val repository: ApiClient) : ViewModel() {

    private val _getCustomerProfileResponse = MutableLiveData<Any>()
    val getCustomerProfileResponse: LiveData<Any> get() = _getCustomerProfileResponse

    private val _getInAppURLsResponse = MutableLiveData<Any>()
    val getInAppURLsResponse: LiveData<Any> get() = _getInAppURLsResponse

    fun getCustomerProfile(requestId: String?) {
        viewModelScope.launch {
            // Repeated calls are not merged: each call starts its own coroutine, and whichever
            // finishes last sets the final value.
            _getCustomerProfileResponse.value = LoadingState
            val getCustomerProfileResponse = repository.getCustomerProfile(requestId)
            _getCustomerProfileResponse.value = getCustomerProfileResponse
        }
    }

    fun getInAppURLs(requestId: String?) {
        viewModelScope.launch {
            _getInAppURLsResponse.value = LoadingState
            val getInAppURLsResponse = repository.getInAppWebUrls(requestId)
            _getInAppURLsResponse.value = getInAppURLsResponse
        }
    }
}
