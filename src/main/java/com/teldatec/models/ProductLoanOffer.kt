/*
 * Groups a list of LoanOffer entries under one product code and integer loan amount.
 */
package com.teldatec.models

data class ProductLoanOffer(
    val productCode: String,
    val loanAmount: Int,
    val offers: List<LoanOffer>
)
