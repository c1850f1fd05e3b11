/*
 * Groups a person value, a card value and a client reference id; every field is nullable and
 * defaults to null.
 */
package com.teldatec.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FaceMatchRequest(
    @SerializedName("person")
    @Expose
    var person: String? = null,

    @SerializedName("card")
    @Expose
    var card: String? = null,

    @SerializedName("clientRefId")
    @Expose
    var clientRefId: String? = null
)
