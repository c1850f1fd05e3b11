/*
 * Gson model with an integer statusCode and a nested Data object, both nullable and null until
 * set.
 */
package com.teldatec.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CStateResponse {
    @SerializedName("statusCode")
    @Expose
    var statusCode: Int? = null

    @SerializedName("data")
    @Expose
    var data: Data? = null
}
