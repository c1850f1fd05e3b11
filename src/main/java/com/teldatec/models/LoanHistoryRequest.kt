/*
 * Asks for one page of loan history by page number and page size.
 */
package com.teldatec.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LoanHistoryRequest(
    @Expose
    @SerializedName("page")
    var page: Int? = null,

    @Expose
    @SerializedName("size")
    var size: Int? = null
)
