/*
 * Maps an OTP submission reply, nesting the submitted request beside a numeric code and message.
 */
package com.teldatec.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so keys absent from the JSON stay null.
 */
data class SubmitOTPResponse (

    @Expose
    @SerializedName("submitOTPRequest") var submitOTPRequest : SubmitOTPRequest? = null,
    @Expose
    @SerializedName("responseCode") var responseCode : Int? = null,
    @Expose
    @SerializedName("responseMessage") var responseMessage : String? = null

)
