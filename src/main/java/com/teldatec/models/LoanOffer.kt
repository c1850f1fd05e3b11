/*
 * Describes one loan offer: its disbursable amount, tenure, fees, repayment schedule list and
 * interest terms.
 */
package com.teldatec.models

data class LoanOffer(
    val amountDisbursable: Int,
    val loanTenure: LoanTenure,
    val feeDetails: FeeDetails,
    val amortizationSchedules: List<AmortizationSchedule>,
    val interestRateDetails: InterestRateDetails
)
