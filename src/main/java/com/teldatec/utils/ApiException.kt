/*
 * Exception for failed API calls, tagged with the category "API" and no details.
 */
package com.teldatec.utils

class ApiException(
    message: String,
    cause: Exception?
) : CategorizedException(message, "API", null, cause)
