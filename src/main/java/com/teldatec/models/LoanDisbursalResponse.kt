/*
 * Holds a loan disbursal reply: a nested inner response plus code, message and request id, each
 * read from its named JSON key.
 */
package com.teldatec.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so a key absent from the JSON stays null.
 */
data class LoanDisbursalResponse(
    @Expose
    @SerializedName("response")
    var response: LoanDisbursalInnerResponse? = null,

    @Expose
    @SerializedName("responseCode")
    var responseCode: Int? = null,

    @Expose
    @SerializedName("responseMessage")
    var responseMessage: String? = null,

    @Expose
    @SerializedName("requestId")
    var requestId: String? = null
)
