/*
 * Wraps an SSL configuration reply: a success flag, an optional message and optional
 * SslConfigData.
 */
package com.teldatec.models

import com.google.gson.annotations.SerializedName

data class SslConfigResponse(
    @SerializedName("success")
    val success: Boolean,

    @SerializedName("message")
    val message: String?,

    @SerializedName("config_data")
    val configData: SslConfigData?
)
