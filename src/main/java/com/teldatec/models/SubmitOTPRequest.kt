/*
 * Carries the fields of an OTP submission as a Gson-mapped JSON body, with each JSON key fixed by
 * its SerializedName annotation rather than the property name.
 */
package com.teldatec.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so an instance can be built empty and filled later; Gson omits
 * null fields unless configured to serialize nulls.
 */
data class SubmitOTPRequest (

    @Expose
    @SerializedName("phone") var phone : String? = null,
    @Expose
    @SerializedName("countryCode") var countryCode : String? = null,
    @Expose
    @SerializedName("otp") var otp : String? = null,
    @Expose
    @SerializedName("appsflyerId") var appsflyerId : String? = null,
    @Expose
    @SerializedName("gaid") var gaid : String? = null,
    @Expose
    @SerializedName("appsflyerPartnerName") var appsflyerPartnerName : String? = null,
    @Expose
    @SerializedName("appsflyerMediaSource") var appsflyerMediaSource : String? = null,
    @Expose
    @SerializedName("deviceDetails") var deviceDetails : String? = null

)
