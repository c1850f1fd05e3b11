/*
 * Carries latitude and longitude as nullable doubles, mapped to JSON keys through Gson
 * annotations.
 */
package com.teldatec.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UpdateLocationUpdateRequest (

    @Expose
    @SerializedName("latitude") var latitude : Double? = null,
    @Expose
    @SerializedName("longitude") var longitude : Double? = null

)
