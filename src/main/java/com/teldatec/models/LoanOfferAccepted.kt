/*
 * Holds one SelectedLoanOffer in a single non-null field.
 */
package com.teldatec.models

data class LoanOfferAccepted(
    val selectedLoanOffer: SelectedLoanOffer
)
