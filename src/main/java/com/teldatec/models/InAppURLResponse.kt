/*
 * Reply envelope read by Gson: a status code, a message, an optional link set and an error of any
 * JSON shape.
 */
package com.teldatec.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * All fields default to null, so any key absent from the JSON stays null.
 */
data class InAppURLResponse(
    @field:Expose
    @field:SerializedName("responseCode")
    var responseCode: Int?= null,
    @field:Expose
    @field:SerializedName("responseMessage")
    var responseMessage: String?= null,
    @field:Expose
    @field:SerializedName("data")
    var data: InAppURLsData?= null,

    @field:Expose
    @field:SerializedName("error")
    var error: Any?= null,
)
