/*
 * Carries an aadhaar value and a captcha as Gson-mapped fields, both nullable and null by default.
 */
package com.teldatec.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FetchAadharRequest(
    @Expose
    @SerializedName("aadhaar")
    var aadhaar: String? = null,

    @Expose
    @SerializedName("captcha")
    var captcha: String? = null
)
