/*
 * Gson envelope for a profile call that puts a numeric response code, a message and a request id
 * beside the nested profile payload.
 */
package com.teldatec.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CustomerProfileResponse(
    @field:SerializedName("responseCode")
    @field:Expose
    var responseCode: Int? = null,

    @field:SerializedName("responseMessage")
    @field:Expose
    var responseMessage: String? = null,

    @field:SerializedName("requestId")
    @field:Expose
    var requestId: String? = null,

    @field:SerializedName("response")
    @field:Expose
    var response: CustomerProfileInnerResponse? = null
)
