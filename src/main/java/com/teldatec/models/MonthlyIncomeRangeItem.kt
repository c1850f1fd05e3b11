/*
 * Maps one monthly income range from JSON as integer min and max bounds plus a string value.
 */
package com.teldatec.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MonthlyIncomeRangeItem(
    @Expose @SerializedName("min")
    val min: Int,

    @Expose @SerializedName("max")
    val max: Int,

    @Expose @SerializedName("value")
    val value: String

)
