/*
 * Gson wrapper that reads a loan's details from the JSON key "response", leaving null if absent.
 */
package com.teldatec.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LoanDetailsResposne(@Expose @SerializedName("response"
)
                               var response: LoanDetailsContent? = null)
