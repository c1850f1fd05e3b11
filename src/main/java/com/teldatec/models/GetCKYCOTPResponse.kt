/*
 * Maps an OTP reply with a success flag, a message and a request id.
 */
package com.teldatec.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.UUID

/**
 * The requestId field is typed as UUID, so Gson must convert the JSON string, and parsing fails on
 * a malformed id; success stays null, not false, when absent.
 */
data class GetCKYCOTPResponse(
    @Expose
    @SerializedName("success")
    var success: Boolean? = null,

    @Expose
    @SerializedName("responseMessage")
    var responseMessage: String? = null,

    @Expose
    @SerializedName("requestId")
    var requestId: UUID? = null
)
