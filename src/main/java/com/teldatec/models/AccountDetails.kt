/*
 * Bank account fields, kept as plain strings and nested inside an account request.
 */
package com.teldatec.models

data class AccountDetails(
    val accountNumber: String,
    val ifscCode: String,
    val bankAccountType: String,
    val bankName: String
)
