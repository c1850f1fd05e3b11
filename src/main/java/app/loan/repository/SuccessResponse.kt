/*
 * A successful API result holding an untyped payload and optional headers.
 */
package app.loan.repository

data class SuccessResponse(
    val data: Any?,
    val headers: Map<*, *>? = null
) : ApiResult() {
    override fun toString(): String = "Success(data=$data, headers=$headers)"
}
