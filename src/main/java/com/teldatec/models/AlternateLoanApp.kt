/*
 * Gson maps the name, logo URL and redirect URL JSON keys onto these fields.
 */
package com.teldatec.models

import com.google.gson.annotations.SerializedName

data class AlternateLoanApp(
    @SerializedName("name") val name: String,
    @SerializedName("logoUrl") val logoUrl: String,
    @SerializedName("redirectUrl") val redirectUrl: String
)
