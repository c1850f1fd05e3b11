/*
 * Holds a customer's email, employment type, marital status and nested annual income, all
 * required.
 */
package com.teldatec.models

data class CustomerData(
    val email: String,
    val employmentType: String,
    val annualIncome: AnnualIncomeData,
    val maritalStatus: String
)
