/*
 * Holds a face verification reply: status, status code, match result and two request identifiers.
 */
package com.teldatec.models

data class FaceVerificationResponse(
    val status: String,
    val statusCode: String,
    val result: FaceMatchResult,
    val clientRefId: String,
    val reqId: String
)
