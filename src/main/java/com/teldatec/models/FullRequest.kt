/*
 * Groups one customer's data with one application's data; both are required and immutable.
 */
package com.teldatec.models

data class FullRequest(
    val customer: CustomerData,
    val application: ApplicationData
)
