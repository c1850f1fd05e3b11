/*
 * Wraps a pay-in reply as a code, a message, a nested PayInResponse and error text. Every field
 * defaults to null, so Gson can build it through the no-argument constructor, and keys missing
 * from the JSON stay null.
 */
package com.teldatec.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PayInResponseModel(
    @SerializedName("responseCode") @Expose var responseCode: Int? = null,
    @SerializedName("responseMessage") @Expose var responseMessage: String? = null,
    @SerializedName("response") @Expose var response: PayInResponse? = null,
    @SerializedName("error") @Expose var error: String? = null,
)
