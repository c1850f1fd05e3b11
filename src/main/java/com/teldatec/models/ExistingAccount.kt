package com.teldatec.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * To store data of existing accounts
 */
data class ExistingAccount(

    @SerializedName("selectionType")
    @Expose
    var selectionType: String? = null,

    @SerializedName("accountId")
    @Expose
    var accountId: String? = null
)
