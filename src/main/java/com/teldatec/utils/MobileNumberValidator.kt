/*
 * Accepts only ten digits starting with 6–9 in which not every digit is the same, so 9876543210
 * passes and 9999999999 fails.
 */
package com.teldatec.utils

object MobileNumberValidator {
    private val invalidNumbers = setOf("1234567890", "0123456789")
    private val mobileRegex = "^[6-9][0-9]{9}$".toRegex()

    @JvmStatic
    fun isValid(phoneNumber: String): Boolean {
        return phoneNumber.matches(mobileRegex) &&
                phoneNumber !in invalidNumbers &&
                phoneNumber.toSet().size != 1
    }
}
