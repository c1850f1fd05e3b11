/*
 * Gson model for one consent entry: its type, text and integer version, each nullable so a missing
 * JSON key stays null.
 */
package com.teldatec.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Consent(
    @field:SerializedName("consentType")
    @field:Expose
    val consentType: String? = null,
    @field:SerializedName("text")
    @field:Expose
    val text: String? = null,
    @field:SerializedName("version")
    @field:Expose
    val version: Int? = null
)
