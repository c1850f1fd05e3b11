/*
 * Gson model of a disbursal result: principal and disbursed amounts as Double, a masked bank
 * account number, and a repayment date kept as an unparsed string.
 */
package com.teldatec.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so absent keys stay null, and callers must
 * null-check the amounts before any arithmetic.
 */
data class LoanDisbursalInnerResponse(
                                      @Expose @SerializedName("principalLoanAmount"
)
                                      var principalLoanAmount: Double? = null,
                                      @Expose @SerializedName("disbursedLoanAmount"
)
                                      var disbursedLoanAmount: Double? = null,
                                      @Expose @SerializedName("maskedBankAccountNumber"
)
                                      var maskedBankAccountNumber: String? = null,
                                      @Expose @SerializedName("repaymentDate"
)
                                      var repaymentDate: String? = null)
