/*
 * Gson envelope for a customer-state call, with the same code, message and request id fields
 * around a CStateResponse payload.
 */
package com.teldatec.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CustomerStateResponse {

    @SerializedName("responseCode")
    @Expose
    var responseCode: Int? = null

    @SerializedName("responseMessage")
    @Expose
    var responseMessage: String? = null

    @SerializedName("requestId")
    @Expose
    var requestId: String? = null

    /**
     * Null if the reply carries no "response" key.
     */
    @SerializedName("response")
    @Expose
    var response: CStateResponse? = null
}
