/*
 * Immutable holder for two image URI strings, a request id and a Result, each of which may be
 * null.
 */
package com.teldatec.models

data class LivenessResponse(
    val imageUri: String?,
    val croppedImageUri: String?,
    val reqId: String?,
    val result: Result?
)
