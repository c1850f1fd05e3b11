/*
 * Holds the fixed list of three intro screens and the index of the page being shown, which the UI
 * reports back through updateIndex.
 */
package com.teldatec.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.teldatec.R
import com.teldatec.models.OnboardingItem

class OnboardingViewModel : ViewModel() {

    private val _screens = MutableLiveData<List<OnboardingItem>>()
    val screens: LiveData<List<OnboardingItem>> get() = _screens

    /**
     * Starts at 0 so observers see the first screen before any swipe.
     */
    private val _currentIndex = MutableLiveData(0)
    val currentIndex: LiveData<Int> get() = _currentIndex

    init {
        _screens.value = listOf(
            OnboardingItem(
                imageRes = R.drawable.bg_circle,
                title = "Flexible Amount",
            ),
            OnboardingItem(
                imageRes = R.drawable.bg_circle,
                title = "Get Up Quick",
            ),
            OnboardingItem(
                imageRes = R.drawable.bg_circle,
                title = "Emergency Loan",
            )
        )
    }

    fun updateIndex(position: Int) {
        // The position is stored as given, with no check against the list size.
        _currentIndex.value = position
    }
}
