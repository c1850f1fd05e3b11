/*
 * Holds one bank account record, each property mapped by Gson to the JSON key named in its
 * SerializedName annotation.
 */
package com.teldatec.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * All properties default to null, so Kotlin adds a no-argument constructor and keys missing from
 * the JSON stay null.
 */
data class BankDetails(
    @SerializedName("accountId")
    @Expose
    var accountId: String? = null,
    @SerializedName("accountNumber")
    @Expose
    var accountNumber: String? = null,
    @SerializedName("ifscCode")
    @Expose
    var ifscCode: String? = null,
    @SerializedName("bankName")
    @Expose
    var bankName: String? = null,
    @SerializedName("accountHolderName")
    @Expose
    var accountHolderName: String? = null,
    @SerializedName("bankAccountType")
    @Expose
    var bankAccountType: String? = null
)
