/*
 * Pairs an OTP string with UserSigningDetails in one payload.
 */
package com.teldatec.models

data class SubmitDocumentOTP(
    val otp: String,
    val userSigningDetails: UserSigningDetails
)
