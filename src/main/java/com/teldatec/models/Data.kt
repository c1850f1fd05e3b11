/*
 * Gson model for a customer's workflow status: state, journey type, module status string, plus
 * optional error and module objects, all nullable and mutable.
 */
package com.teldatec.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Data {
    @SerializedName("state")
    @Expose
    var state: String? = null

    /**
     * Boxed Boolean, so a missing key stays null and is told apart from an explicit false.
     */
    @SerializedName("isEligibleToReapply")
    @Expose
    var isEligibleToReapply: Boolean? = null

    @SerializedName("customerJourneyType")
    @Expose
    var customerJourneyType: String? = null

    @SerializedName("atrWorkflowModuleError")
    @Expose
    var atrWorkflowModuleError: AtrWorkflowModuleError? = null

    @SerializedName("atrWorkflowModuleStatus")
    @Expose
    var atrWorkflowModuleStatus: String? = null

    @SerializedName("module")
    @Expose
    var module: Module? = null
}
