/*
 * One entry of BankResponse.bankDetails: a name and an id, each null when its key is absent.
 */
package com.teldatec.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Banks(
    @SerializedName("name")
    @Expose
    var name: String? = null,

    @SerializedName("id")
    @Expose
    var id: String? = null
)
