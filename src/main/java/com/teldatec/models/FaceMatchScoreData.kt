/*
 * Wraps a single face-match score as a non-null Double value.
 */
package com.teldatec.models

data class FaceMatchScoreData(
    val faceMatchScore: Double
)
