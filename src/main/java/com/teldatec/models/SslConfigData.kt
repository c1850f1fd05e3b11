/*
 * Holds leaf and intermediate SSL pin strings and a Play Integrity requirement flag, mapped from
 * snake_case JSON keys.
 */
package com.teldatec.models

import com.google.gson.annotations.SerializedName

data class SslConfigData(
    @SerializedName("ssl_pin_leaf")
    val sslPinLeaf: String,

    @SerializedName("ssl_pin_intermediate")
    val sslPinIntermediate: String,

    @SerializedName("is_play_integrity_required")
    val isPlayIntegrityRequired: Boolean
)
