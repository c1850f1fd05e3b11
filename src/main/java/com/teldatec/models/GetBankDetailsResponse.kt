/*
 * Maps a bank-details reply through Gson into a numeric code, a message, a request id and a list
 * of bank entries.
 */
package com.teldatec.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so any absent key, including the list, stays null.
 */
data class GetBankDetailsResponse(
    @Expose
    @SerializedName("responseCode")
    var responseCode: Int? = null,

    @Expose
    @SerializedName("responseMessage")
    var responseMessage: String? = null,

    @Expose
    @SerializedName("requestId")
    var requestId: String? = null,

    @Expose
    @SerializedName("response")
    var response: List<BankDetailInnerResponse>? = null
)
