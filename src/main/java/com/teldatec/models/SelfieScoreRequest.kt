/*
 * Wraps a mutable face-match score under the JSON key faceMatchScore; it stays null until set.
 */
package com.teldatec.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SelfieScoreRequest (
    @Expose @SerializedName("faceMatchScore")
    var faceMatchScore: Int? = null
)
