/*
 * Describes one payment entry by position, text date and amount, and paid flag.
 */
package com.teldatec.models

data class PaymentItem(
    val index: Int,
    val date: String,
    val amount: String,
    val isPaid: Boolean
)
