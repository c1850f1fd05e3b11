/*
 * Gson model for the inner profile payload, with name, email, phone and country code. Each field
 * is nullable and mutable, so parsed values can be checked and reassigned after reading.
 */
package com.teldatec.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CustomerProfileInnerResponse(
    @field:SerializedName("name")
    @field:Expose
    var name: String? = null,
    @field:SerializedName("email")
    @field:Expose
    var email: String? = null,

    @field:SerializedName("phone")
    @field:Expose
    var phone: String? = null,

    @field:SerializedName("countryCode")
    @field:Expose
    var countryCode: String? = null
)
