/*
 * Pairs a selection type with the bank details it applies to.
 */
package com.teldatec.models

data class AccountRequest(
    val selectionType: String,
    val accountDetails: AccountDetails
)
