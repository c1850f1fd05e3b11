package com.teldatec.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Address Model
 */
data class Address(
        @SerializedName("completeAddress")
        @Expose
        var completeAddress: String? = null

)
