/*
 * Gson envelope for an alternate loan reply: status code, message, nullable data and an untyped
 * nullable error.
 */
package com.teldatec.models

import com.google.gson.annotations.SerializedName

data class AlternateLoanAppResponse(
    @SerializedName("responseCode")
    val responseCode: Int,
    @SerializedName("responseMessage")
    val responseMessage: String,
    @SerializedName("data")
    val data: AlternateLoanAppData?,
    @SerializedName("error")
    val error: Any?
)
