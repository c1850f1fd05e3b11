/*
 * Describes a named module from JSON: its KYC data, a Long timeout and an error object, all
 * nullable and null until Gson fills them.
 */
package com.teldatec.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Module {
    @Expose @SerializedName("data")
    var data: KYCData? = null

    @Expose @SerializedName("timeout")
    var timeout: Long? = null

    @Expose @SerializedName("name")
    var name: String? = null

    @Expose @SerializedName("error")
    var error: ErrorData? = null
}
