/*
 * Holds an error code and message read by Gson. Either one stays null when its key is absent.
 */
package com.teldatec.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AtrWorkflowModuleError(
    @SerializedName("errorCode")
    @Expose
    var errorCode: String? = null,

    @SerializedName("errorMessage")
    @Expose
    var errorMessage: String? = null
)
