/*
 * Carries one nullable OTP string that Gson writes under the key "otp"; toString prints only that
 * field.
 */
package com.teldatec.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class OtpVerifyRequest(
    @SerializedName("otp")
    @Expose
    var otp: String? = null

) {
    override fun toString(): String = "OtpVerifyRequest(otp=${otp})"



}
