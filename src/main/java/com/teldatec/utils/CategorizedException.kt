/*
 * Base exception that carries an optional category label and details map along with the message
 * and cause.
 */
package com.teldatec.utils

open class CategorizedException(
    message: String,
    val category: String?,
    val details: Map<String, Any>?,
    cause: Throwable?
) : Exception(message, cause)
