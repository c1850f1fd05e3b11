/*
 * Describes one fee in integer amounts: base amount, tax, tax-inclusive total and tax rate.
 */
package com.teldatec.models

data class Fee(
    val feeCode: String,
    val amount: Int,
    val taxAmount: Int,
    val amountInclusiveOfTax: Int,
    val taxRate: Int
)
