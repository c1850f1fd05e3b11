/*
 * Gson model of one loan's details, with each property read from the JSON key of the same name.
 * Every property is nullable and defaults to null, so any key missing from the JSON stays null
 * instead of failing. Because all parameters have defaults, Kotlin also generates a no-argument
 * constructor.
 */
package com.teldatec.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Dates are kept as raw strings and are not parsed here. Amounts are Double, and tenureInDays is
 * an Int. The loanDocuments list may itself be null or may hold null entries.
 */
data class LoanDetailsContent(
    @Expose @SerializedName("applicationNumber")
	var applicationNumber: String? = null,
    @Expose @SerializedName("loanAccountNumber")
	var loanAccountNumber: String? = null,
    @Expose @SerializedName("loanStatus")
	var loanStatus: String? = null,
    @Expose @SerializedName("principalLoanAmount")
	var principalLoanAmount: Double? = null,
    @Expose @SerializedName("disbursedLoanAmount")
	var disbursedLoanAmount: Double? = null,
    @Expose @SerializedName("disbursalDate")
	var disbursalDate: String? = null,
    @Expose @SerializedName("closedDate")
	var closedDate: String? = null,
    @Expose @SerializedName("maturityDate")
	var maturityDate: String? = null,
    @Expose @SerializedName("tenureInDays")
	var tenureInDays: Int? = null,
    @Expose @SerializedName("lendingPartner")
	var lendingPartner: String? = null,
    @Expose @SerializedName("loanDocuments")
	var loanDocuments: List<LoanDocument?>? = null,
)
