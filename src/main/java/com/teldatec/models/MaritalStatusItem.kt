/*
 * Maps one marital status option from the JSON keys type and value, both declared non-null.
 */
package com.teldatec.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MaritalStatusItem(
    @Expose @SerializedName("type")
    val type: String,

    @Expose @SerializedName("value")
     val value: String
)
