/*
 * Holds the alternateLoanApps JSON array, parsed by Gson, as a list.
 */
package com.teldatec.models

import com.google.gson.annotations.SerializedName

data class AlternateLoanAppData(
    @SerializedName("alternateLoanApps")
    val alternateLoanApps: List<AlternateLoanApp>
)
