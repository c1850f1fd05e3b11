/*
 * Exception for business-rule failures; it stores the failing operation's name under the
 * "operation" details key.
 */
package com.teldatec.utils

class BusinessLogicException(
    message: String,
    operation: String,
    cause: Exception?
) : CategorizedException(
    message,
    "Business Logic",
    mapOf("operation" to operation),
    cause
)
