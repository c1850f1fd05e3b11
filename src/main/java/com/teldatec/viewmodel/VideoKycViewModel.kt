/*
 * Holds an ApiClient but exposes no state or calls.
 */
package com.teldatec.viewmodel

import androidx.lifecycle.ViewModel
import app.loan.repository.ApiClient

class VideoKycViewModel(private val repository: ApiClient): ViewModel() {

}
