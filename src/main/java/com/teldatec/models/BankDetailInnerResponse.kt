/*
 * Maps three nullable string fields from JSON: the account number, the IFSC and the bank name. A
 * missing key leaves its field null.
 */
package com.teldatec.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BankDetailInnerResponse(

    @SerializedName("maskedAccountNumber")
    @Expose
    var maskedAccountNumber: String? = null,

    @SerializedName("maskedIfsc")
    @Expose
    var maskedIfsc: String? = null,

    @SerializedName("bankName")
    @Expose
    var bankName: String? = null
)
