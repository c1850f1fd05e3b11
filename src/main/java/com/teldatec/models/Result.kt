/*
 * Holds a liveness result parsed by Gson: hyphenated JSON keys map to camelCase fields, and only
 * live is declared non-null.
 */
package com.teldatec.models

import com.google.gson.annotations.SerializedName

data class Result(
    val live: String,
    @SerializedName("liveness-prediction-confidence") val livenessPredictionConfidence: String?,
    @SerializedName("face-aligned") val faceAligned: String?,
    @SerializedName("api_response") val apiResponse: ApiResponse?
)
