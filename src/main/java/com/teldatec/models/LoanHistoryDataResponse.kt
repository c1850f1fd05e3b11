/*
 * Describes one page of loan history: its loan entries plus the page index, page size, total
 * counts and a last-page flag.
 */
package com.teldatec.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * All fields default to null, so callers must handle a missing content list or flag.
 */
data class LoanHistoryDataResponse(
    @Expose
    @SerializedName("content")
    var content: List<LoanContent>? = null,

    @Expose
    @SerializedName("page")
    var page: Int? = null,

    @Expose
    @SerializedName("size")
    var size: Int? = null,

    @Expose
    @SerializedName("totalElements")
    var totalElements: Int? = null,

    @Expose
    @SerializedName("totalPages")
    var totalPages: Int? = null,

    @Expose
    @SerializedName("isLast")
    var isLast: Boolean? = null
)
