/*
 * Pairs an income type label with its IncomeValue for annual income.
 */
package com.teldatec.models

data class AnnualIncomeData(
    val type: String,
    val value: IncomeValue
)
