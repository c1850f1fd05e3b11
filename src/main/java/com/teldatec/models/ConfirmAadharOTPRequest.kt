/*
 * Request body with an otp string and an otpOkycAction string, serialized by Gson under those
 * exact keys.
 */
package com.teldatec.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ConfirmAadharOTPRequest(
    @SerializedName("otp")
    @Expose
    var otp: String? = null,
    @SerializedName("otpOkycAction")
    @Expose
    var otpOkycAction: String? = null
)
