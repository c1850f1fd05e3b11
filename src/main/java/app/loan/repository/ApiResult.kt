package app.loan.repository

/** Result of one ApiClient call: SuccessResponse, ErrorResponse or LoadingState. */
sealed class ApiResult
