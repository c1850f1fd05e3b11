/*
 * Carries a phone number and country code sent as the JSON keys phone and countryCode; both
 * default to null.
 */
package com.teldatec.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MobileNumberRequest(
    @Expose @SerializedName("phone")
    var phone: String? = null,
    @Expose @SerializedName("countryCode")
     var countryCode: String? = null
)
