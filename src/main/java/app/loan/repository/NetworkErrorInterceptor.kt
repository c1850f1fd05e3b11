/*
 * Stamps every outgoing request with a JSON content type, a fresh request id and an app-version
 * header, then proceeds down the chain. A 401 response is still returned normally but also posts a
 * BackgroundTask to the main thread. Any exception from the rest of the chain is sorted into a
 * category, reported to Sentry with the endpoint, method and request id, and rethrown as a generic
 * IOException.
 */
package app.loan.repository

import android.content.Context
import android.os.Handler
import android.os.Looper

import io.sentry.Sentry

import java.io.EOFException
import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.MalformedURLException
import java.net.NoRouteToHostException
import java.net.PortUnreachableException
import java.net.ProtocolException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.URISyntaxException
import java.net.UnknownHostException
import java.net.UnknownServiceException
import java.util.UUID

import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException

import com.teldatec.utils.AppMessenger
import com.teldatec.utils.BackgroundTask
import com.teldatec.utils.CaughtExceptionEnricher
import com.teldatec.utils.TaggedException
import storage.SecurePreferences

import okhttp3.Interceptor
import okhttp3.Response

class NetworkErrorInterceptor(
    private val context: Context
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // A new UUID is generated on each intercept call. It links the request header to the
        // Sentry report and the message.
        val requestId = UUID.randomUUID().toString()

        val newRequest = originalRequest.newBuilder()
            .header("Content-Type", "application/json")
            .header("request-id", requestId)
            .header("X-App-Version", "10")
            .method(originalRequest.method, originalRequest.body)
            .build()

        // Read before proceeding so the catch block can still report the endpoint.
        val apiEndpoint = newRequest.url.encodedPath
        return try {
            val response = chain.proceed(newRequest)
            if (response.code == 401) {
                // Posted to the main looper so the task runs on the main thread rather than on the
                // thread executing the call. The 401 response itself is returned unchanged.
                Handler(Looper.getMainLooper()).post(BackgroundTask(context, 0))
            }
            response

        } catch (e: Exception) {
            val cause = e.cause
            // Order matters because subclasses are tested before their parents:
            // SocketTimeoutException before InterruptedIOException, ConnectException before
            // SocketException, and SSLHandshakeException before SSLException. Otherwise they would
            // land in the broader bucket. Crypto failures are recognised by the cause, since
            // ResponseCryptoInterceptor wraps them inside IOExceptions.
            val errorCategory = when {
                cause is EncryptionException -> "encryption_failed"
                cause is DecryptionException -> "decryption_failed"
                e is ConnectException -> "connection_refused"
                e is NoRouteToHostException -> "no_route_to_host"
                e is PortUnreachableException -> "port_unreachable"
                e is SocketTimeoutException -> "timeout"
                e is SocketException -> {
                    // Connection resets are told apart only by a case-insensitive message check. A
                    // null message gives socket_error.
                    if (e.message?.contains("Connection reset", true) == true)
                        "connection_reset"
                    else
                        "socket_error"
                }
                e is UnknownHostException -> "dns_failed"
                e is UnknownServiceException -> "unknown_service"
                e is SSLHandshakeException -> "ssl_handshake_error"
                e is SSLPeerUnverifiedException -> "ssl_peer_unverified"
                e is SSLException -> "ssl_error"
                e is MalformedURLException -> "invalid_url"
                e is ProtocolException -> "protocol_error"
                e is URISyntaxException -> "invalid_uri"
                e is EOFException -> "unexpected_eof"
                e is InterruptedIOException -> "io_interrupted"
                e is IOException -> "io_error"
                else -> "network_error"
            }

            // Example: an UnknownHostException with no cause yields "dns failed, error: <message>
            // cause:N/A [Request ID: <id>]".
            val message = "${errorCategory.replace("_", " ")}, error: ${e.localizedMessage} cause:${cause?.toString() ?: "N/A"} [Request ID: $requestId]"

            val extraData = mapOf(
                "Request ID" to requestId,
                "api_endpoint" to apiEndpoint,
                "http_method" to newRequest.method,
                "error_type" to errorCategory
            )

            val finalException = TaggedException(message, "Network", extraData, e)

            // Reporting failures are swallowed so they never replace the error thrown below.
            try {
                val sharedPrefs = SecurePreferences(AppMessenger.appContext)
                val scopeUserId = sharedPrefs.get("userId")
                Sentry.captureException(finalException, CaughtExceptionEnricher(scopeUserId, finalException))
            } catch (e: Exception) {
            }

            // Every failure becomes the same IOException with the original exception as its cause.
            // The category appears only in the report, not in this exception.
            throw IOException("Unstable Network Connection", e)
        }
    }
}
