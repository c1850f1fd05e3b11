/*
 * Holds one display entry as four optional strings, each mapped by Gson to the same-named JSON
 * key.
 */
package com.teldatec.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DisplayContent(@Expose
                          @SerializedName("key") val key:String?=null,
                          @Expose
                          @SerializedName("type") val type:String?=null,
                          @Expose
                          @SerializedName("value") val value:String?=null,
                            @Expose
                                   @SerializedName("metadata") val metadata:String?=null)
