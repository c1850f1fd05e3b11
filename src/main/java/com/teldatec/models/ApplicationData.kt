/*
 * Pairs a loan purpose with its list of references.
 */
package com.teldatec.models

data class ApplicationData(
    val loanPurpose: String,
    val references: List<References>
)
