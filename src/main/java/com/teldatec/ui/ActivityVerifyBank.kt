package com.teldatec.ui

/**
 * The bank-verification screen that Hilt_ActivityVerifyBank and EmptyClickListener name. Nothing
 * starts it and no layout or view model is named for it, so it holds only what they read.
 */
class ActivityVerifyBank : Hilt_ActivityVerifyBank() {
    companion object {
        const val INITIAL_STATE: Int = 0
    }
}
