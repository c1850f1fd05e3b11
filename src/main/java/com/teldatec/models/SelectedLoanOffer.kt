/*
 * Records the chosen loan amount, its Tenure and the product code.
 */
package com.teldatec.models

data class SelectedLoanOffer (
    val selectedLoanAmount: Int,
    val tenure: Tenure,
    val productCode: String
)
