/*
 * Holds one contact's name, relation and mobile number, each as a non-null string.
 */
package com.teldatec.models

data class References(
    val name: String,
    val relation: String,
    val mobileNumber: String
)
