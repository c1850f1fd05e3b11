/*
 * Pairs an accepted loan offer with its loan details in one request.
 */
package com.teldatec.models

data class LoanSummaryRequest(
    val loanOfferAccepted: LoanOfferAccepted,
    val loanDetails: LoanDetails
)
