/*
 * An ApiResult carrying an error's message, an optional body and an optional HTTP status code.
 */
package app.loan.repository

data class ErrorResponse(
    val responseMessage: String,
    val errorBody: String? = null,
    val responseCode : Int? = null
) : ApiResult() {
    override fun toString(): String =
        "Error(responseMessage=$responseMessage, errorBody=$errorBody, responseCode=$responseCode)"
}
