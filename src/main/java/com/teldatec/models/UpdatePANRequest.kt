/*
 * Wraps a single pan string as a Gson-mapped request body.
 */
package com.teldatec.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UpdatePANRequest (

    @Expose
    @SerializedName("pan") var pan : String? = null

)
