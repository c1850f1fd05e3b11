/*
 * Carries a reply's success flag, message and list of Banks entries; any key missing from the JSON
 * leaves its property null.
 */
package com.teldatec.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BankResponse(
    @SerializedName("success")
    @Expose
    var success: Boolean? = null,
    @SerializedName("message")
    @Expose
    var message: String? = null,
    @SerializedName("bankDetails")
    @Expose
    var bankDetails: List<Banks>? = null
)
