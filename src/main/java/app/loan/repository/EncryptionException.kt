package app.loan.repository

/**
 * Thrown when a request body cannot be encrypted; categorised as encryption_failed when found as a cause.
 */
class EncryptionException : Exception {
    constructor(message: String, e: Throwable?) : super(message, e)
}
