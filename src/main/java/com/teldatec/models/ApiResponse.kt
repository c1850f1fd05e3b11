/*
 * Maps a face liveness and image quality check result from snake_case JSON keys to camelCase
 * Kotlin properties through Gson SerializedName annotations.
 */
package com.teldatec.models

import com.google.gson.annotations.SerializedName

/**
 * Three Double confidence fields sit beside the liveness, occlusion and mask flags, while every
 * other field is a Boolean flag.
 */
data class ApiResponse(
    @SerializedName("is_live") val isLive: Boolean,
    @SerializedName("is_person_image_blurry") val isPersonImageBlurry: Boolean,
    @SerializedName("liveness_confidence") val livenessConfidence: Double,
    @SerializedName("person_image_correctly_identified") val personImageCorrectlyIdentified: Boolean,
    @SerializedName("eye_closed") val eyeClosed: Boolean,
    @SerializedName("is_face_aligned") val isFaceAligned: Boolean,
    @SerializedName("is_low_light_image") val isLowLightImage: Boolean,
    @SerializedName("multiple_face_detected") val multipleFaceDetected: Boolean,
    @SerializedName("is_face_occluded") val isFaceOccluded: Boolean,
    @SerializedName("occlusion_confidence") val occlusionConfidence: Double,
    @SerializedName("has_mask") val hasMask: Boolean,
    @SerializedName("mask_confidence") val maskConfidence: Double
)
