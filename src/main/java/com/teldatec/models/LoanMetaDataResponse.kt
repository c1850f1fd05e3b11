/*
 * Wraps loan metadata in a code-and-message envelope that Gson reads.
 */
package com.teldatec.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Code and message are required, while data and error default to null, so a reply may omit either
 * one.
 */
data class LoanMetaDataResponse(
    @Expose
    @SerializedName("responseCode")
    val responseCode: Int,
    @Expose
    @SerializedName("responseMessage")
    val responseMessage: String,
    @Expose
    @SerializedName("data")
    val data: LoanMetaData?=null,
    @Expose
    @SerializedName("error")
    val error: String?=null
)
