/*
 * Pairs the processing fee and the disbursement fee; neither may be null.
 */
package com.teldatec.models

data class FeeDetails(
    val processingFee: Fee,
    val disbursementFee: Fee
)
