/*
 * Wraps a FaceMatchScoreData payload with a response code, message and request id.
 */
package com.teldatec.models

data class FaceMatchScoreResponse(
    val response: FaceMatchScoreData,
    val responseCode: Int,
    val responseMessage: String,
    val requestId: String,
)
