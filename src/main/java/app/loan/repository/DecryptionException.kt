/*
 * Raised when a response body cannot be decrypted, optionally wrapping the underlying cause.
 */
package app.loan.repository

class DecryptionException : Exception {
    constructor(message: String, e: Throwable?) : super(message, e)
}
