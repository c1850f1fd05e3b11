/*
 * Wraps a dynamic screen-content reply for Gson, with a status code and message, a list of
 * ScreenContent entries and an error string, all nullable.
 */
package com.teldatec.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DynamicContentResponse(
    @Expose
    @SerializedName("responseCode")
    val responseCode: String? = null,

    @Expose
    @SerializedName("responseMessage")
    val responseMessage: String? = null,

    @Expose
    @SerializedName("data")
    val data: List<ScreenContent>? =null,

    @Expose
    @SerializedName("error")
    val error: String? = null
)
