/*
 * Mutable record of one loan's principal, disbursal date, application and account numbers and
 * status, mapped to JSON keys with the same names.
 */
package com.teldatec.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LoanContent (


    @Expose
    @SerializedName("principalLoanAmount")
    var principalLoanAmount: Double? = null,

    @Expose
    @SerializedName("disbursalDate")
    var disbursalDate: String? = null,

    @Expose
    @SerializedName("applicationNumber")
    var applicationNumber: String? = null,

    @Expose
    @SerializedName("loanAccountNumber")
    var loanAccountNumber: String? = null,

    @Expose
    @SerializedName("loanStatus")
    var loanStatus: String? = null


)
