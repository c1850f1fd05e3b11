/*
 * Maps a Gson reply to a nullable integer status and a nullable string payload named data.
 */
package com.teldatec.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PayInResponse(
    @SerializedName("status") @Expose var status: Int? = null,
    @SerializedName("data") @Expose var data: String? = null
)
