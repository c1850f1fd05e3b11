/*
 * Holds one employment option as a JSON-mapped pair of type and value strings.
 */
package com.teldatec.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class EmploymentTypeItem(
    @Expose
    @SerializedName("type")
    val type: String,

    @Expose
    @SerializedName("value")
    val value: String

)
