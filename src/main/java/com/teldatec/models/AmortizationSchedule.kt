/*
 * One repayment period with text dates and currency, and amounts as Double values.
 */
package com.teldatec.models

data class AmortizationSchedule(
    val startDate: String,
    val endDate: String,
    val currency: String,
    val principalOpening: Double,
    val principal: Double,
    val interest: Double,
    val emi: Double,
    val principalClosing: Double
)
