/*
 * Encrypts outgoing JSON request bodies and decrypts incoming response bodies, using an envelope
 * of encrypted data, IV and key produced by Crypto. intercept uses EndpointMatcher to decide:
 * request encryption depends on both method and path, while response decryption depends on path
 * alone. Crypto must be initialized with both keys before any non-exempt call, or the call fails.
 * Crypto errors surface as IOExceptions whose cause is an EncryptionException or a
 * DecryptionException.
 */
package app.loan.repository

import com.google.gson.Gson
import com.teldatec.models.EncryptedReqResDto
import com.teldatec.utils.Crypto
import okio.Buffer

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import org.json.JSONObject

class ResponseCryptoInterceptor : Interceptor {
    val gson = Gson()
    private val jsonMediaType = "application/json; charset=utf-8".toMediaType()

    fun decryptResponse(response: Response): Response {
        val responseBody = response.body ?: return response
        val contentType = responseBody.contentType() ?: jsonMediaType
        // string() consumes the body, so every path after this must build a new response with a
        // fresh body. A null body is returned untouched above.
        val bodyStr = responseBody.string()

        // 403 bodies pass through as plain text, re-wrapped because the original stream is already
        // read. Only this branch keeps the server's content type; decrypted bodies always get
        // jsonMediaType.
        if (response.code == 403) {
            val newResponseBody = bodyStr.toResponseBody(contentType)
            return response.newBuilder()
                .body(newResponseBody)
                .build()
        }

        return try {
            val jsonObj = JSONObject(bodyStr)
            // optString returns an empty string for a missing key, so absent fields fail the blank
            // check below.
            val encryptedData = jsonObj.optString("encryptedData")
            val encryptedIv = jsonObj.optString("encryptedIv")
            val encryptedKey = jsonObj.optString("encryptedKey")

            if (encryptedData.isBlank() || encryptedIv.isBlank() || encryptedKey.isBlank()) {
                throw DecryptionException("Response field is empty", null)
            }

            val decryptedJson = Crypto.decryptPayload(
                encryptedAESKey = encryptedKey,
                encryptedIv = encryptedIv,
                encryptedPayload = encryptedData
            )

            val newResponseBody = decryptedJson.toResponseBody(jsonMediaType)

            response.newBuilder()
                .body(newResponseBody)
                .build()

        } catch (e: DecryptionException) {
            // Rethrown as is so the blank-field error is not wrapped twice. JSON parse or Crypto
            // failures are wrapped below.
            throw e
        } catch (e: Exception) {
            throw DecryptionException("Failed to decrypt response body", e)
        }
    }

    @Throws(EncryptionException::class)
    fun encryptRequest(request: Request): Request {
        val requestBody = request.body
        return try {
            if (requestBody != null) {
                val buffer = Buffer()
                requestBody.writeTo(buffer)
                // The whole body is read as UTF-8. A null or blank body leaves the request
                // unchanged.
                val rawRequestBody = buffer.readUtf8()

                if (rawRequestBody.isNotBlank()) {
                    val encryptedFields = Crypto.encryptPayload(rawRequestBody)

                    // The triple from encryptPayload is used as data, key, IV, so second maps to
                    // encryptedKey and third to encryptedIv.
                    val encryptedDto = EncryptedReqResDto(
                        encryptedData = encryptedFields.first,
                        encryptedIv = encryptedFields.third,
                        encryptedKey = encryptedFields.second
                    )

                    val encryptedJson = gson.toJson(encryptedDto)
                    val newRequestBody = encryptedJson.toRequestBody(jsonMediaType)

                    return request.newBuilder()
                        .method(request.method, newRequestBody)
                        .build()
                }
            }
            request
        } catch (e: Exception) {
            throw EncryptionException("Failed to encrypt request body: ${e.message}", e)
        }
    }


    override fun intercept(chain: Interceptor.Chain): Response {
        var currentRequest = chain.request()

        val requestUrl = currentRequest.url.toString()
        val path = EndpointMatcher.extractPath(requestUrl)
        val method = currentRequest.method

        // Example: GET /loans is not encrypted because of its method, POST /loans is encrypted,
        // and POST /auth/app-version is exempt by path.
        val requestShouldEncrypted = method.uppercase() !in EndpointMatcher.excludedMethods &&
                path !in EndpointMatcher.exactPaths &&
                !EndpointMatcher.matchesPattern(path, EndpointMatcher.wildcardPaths)

        if (requestShouldEncrypted) {

            if (!Crypto.initialized || Crypto.publicKey == null || Crypto.privateKey == null) {
                throw IOException(
                    "Request encryption failed",
                    EncryptionException("Crypto is not ready", null)
                )
            }


            try {
                val encryptedRequest = encryptRequest(currentRequest)
                currentRequest = encryptedRequest
            } catch (e: EncryptionException) {
                throw IOException("Request encryption failed: ${e.message}", e)
            }
        }


        val response = chain.proceed(currentRequest)


        // Method is not considered here, so a GET /loans response is still decrypted even though
        // its request went out plain.
        val responseShouldDecrypted = path !in EndpointMatcher.exactPaths &&
                !EndpointMatcher.matchesPattern(path, EndpointMatcher.wildcardPaths)

        return if (responseShouldDecrypted) {
            if (!Crypto.initialized || Crypto.publicKey == null || Crypto.privateKey == null) {
                // Closing before throwing releases the unread response body and its connection.
                response.close()
                throw IOException(
                    "Response decryption failed",
                    DecryptionException("Crypto is not ready", null)
                )
            }

            try {
                val decryptedResponse = decryptResponse(response)
                decryptedResponse
            } catch (e: DecryptionException) {
                response.close()
                throw IOException("Response decryption failed: ${e.message}", e)
            }
        } else {
            response

        }
    }
}
