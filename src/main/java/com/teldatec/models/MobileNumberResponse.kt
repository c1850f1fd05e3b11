/*
 * Holds the reply to a mobile number submission: a nested OTP initiation request, a numeric
 * response code and a message, each null when absent from the JSON.
 */
package com.teldatec.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MobileNumberResponse(
    @Expose @SerializedName("initiateOTPRequest")
    var initiateOTPRequest: InitiateOTPRequest? = null,

    @Expose @SerializedName("responseCode")
    var responseCode: Int? = null,

    @Expose @SerializedName("responseMessage")
    var responseMessage: String? = null

)
