/*
 * Request body pairing a pan string with a status string; by default Gson leaves null properties
 * out.
 */
package com.teldatec.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ConfirmPanRequest(
    @SerializedName("pan")
    @Expose
    var pan: String? = null,
    @SerializedName("status")
    @Expose
    var status: String? = null
)
