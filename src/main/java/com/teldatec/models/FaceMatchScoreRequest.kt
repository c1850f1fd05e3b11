/*
 * Pairs two non-null Base64 image strings, which Gson serializes under keys matching the property
 * names.
 */
package com.teldatec.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FaceMatchScoreRequest(
    @SerializedName("firstImageBase64String")
    @Expose
    val firstImageBase64String: String,
    @SerializedName("secondImageBase64String")
    @Expose
    val secondImageBase64String: String,
)
