/*
 * Pairs a document title with its PDF, which is carried as an encoded string.
 */
package com.teldatec.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LoanDocument(
    @Expose
    @SerializedName("title")
    var title: String? = null,

    @Expose
    @SerializedName("encodedPdf")
    var encodedPdf: String? = null
)
