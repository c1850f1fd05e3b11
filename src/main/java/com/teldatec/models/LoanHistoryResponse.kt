/*
 * Holds a loan history reply read by Gson, with the payload under "response" next to a code,
 * message and request id.
 */
package com.teldatec.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * All four fields are nullable and default to null, so any key missing from the JSON leaves its
 * field null.
 */
data class LoanHistoryResponse(

    @Expose
    @SerializedName("response")
    var response: LoanHistoryDataResponse? = null,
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
