/*
 * Holds a loan tenure as separate day and month counts.
 */
package com.teldatec.models

data class LoanTenure(
    val days: Int, val months: Int
)
