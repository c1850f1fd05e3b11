/*
 * Gson model with an image string and an integer length, each null when the JSON omits it.
 */
package com.teldatec.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Captcha(
    @SerializedName("image")
    @Expose
    var image: String? = null,
    @SerializedName("length")
    @Expose
    var length: Int? = null
)
