/*
 * Request body pairing an aadhaar string with a status string, each written by Gson under its
 * SerializedName key.
 */
package com.teldatec.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ConfirmAadhaarwithOTPRequest(
    @SerializedName("aadhaar")
    @Expose
    var aadhaar: String? = null,
    @SerializedName("status")
    @Expose
    var status: String? = null
)
