/*
 * Pairs a lower and an upper integer income bound.
 */
package com.teldatec.models

data class IncomeValue(
    val min: Int,
    val max: Int
)
