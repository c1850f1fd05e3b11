/*
 * Immutable loan summary of amounts, fee, installment count, interest rate and repayment date
 * strings, where no field may be null.
 */
package com.teldatec.models

data class LoanDetails(
    val disbursementAmount: Int,
    val repaymentAmount: Double,
    val repaymentDates: List<String>,
    val totalInterestAmount: Double,
    val totalProcessingFee: Int,
    val totalNoOfInstallments:Int,
    val rateOfInterest:Int
)
