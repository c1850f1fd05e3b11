/*
 * Holds one IP address string, which the constructor requires as non-null.
 */
package com.teldatec.models

data class UserSigningDetails (

    val ipAddress : String

)
