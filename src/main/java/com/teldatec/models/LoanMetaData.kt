/*
 * Groups the option lists for a loan application that Gson maps from JSON.
 */
package com.teldatec.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The lists are declared non-null, but Gson can still leave one null when its key is missing,
 * since it bypasses Kotlin's null checks.
 */
data class LoanMetaData(
    @Expose
    @SerializedName("maritalStatus")
    val maritalStatus: List<MaritalStatusItem>,
    @Expose
    @SerializedName("loanPurpose")
    val loanPurpose: List<String>,
    @Expose
    @SerializedName("employmentType")
    val employmentType: List<EmploymentTypeItem>,
    @Expose
    @SerializedName("monthlyIncomeRange")
    val monthlyIncomeRange: List<MonthlyIncomeRangeItem>
)
