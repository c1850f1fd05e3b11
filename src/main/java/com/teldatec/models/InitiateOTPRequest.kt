/*
 * Request body that Gson serializes with a phone number and a country code under the phone and
 * countryCode keys.
 */
package com.teldatec.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class InitiateOTPRequest(

    @field:Expose
    @field:SerializedName("phone")
    var phone: String?= null,

    @field:Expose
    @field:SerializedName("countryCode")
    var countryCode: String?= null
)
