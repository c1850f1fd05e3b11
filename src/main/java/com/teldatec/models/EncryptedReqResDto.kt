/*
 * Carries an encrypted payload as three Gson-mapped strings: the data, its IV and its key.
 */
package com.teldatec.models

import com.google.gson.annotations.SerializedName

data class EncryptedReqResDto(
    @SerializedName("encryptedData")
    val encryptedData: String,
    @SerializedName("encryptedIv")
    val encryptedIv: String,
    @SerializedName("encryptedKey")
    val encryptedKey: String
)
