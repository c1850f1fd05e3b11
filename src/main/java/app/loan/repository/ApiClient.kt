/*
 * Wraps each backend call the loan app makes into an ApiResult value. The calls cover OTP login,
 * KYC steps, bank capture, loan offers and documents, pay-in, app version and SSL configuration.
 * Each suspend method makes at most one call on one of three injected service interfaces: authApi
 * serves only getAppVersion, sslRemoteConfigApi serves only fetchSslConfig, and apiService serves
 * all the rest. On success the method returns the body, and some methods also return the flattened
 * response headers. On failure it parses the server's JSON error; if that parse fails, every
 * method except fetchSslConfig reports an ApiException to Sentry with the stored userId and then
 * falls back to a generic message. The class holds only the three service references and no
 * mutable state, so its methods do not depend on one another or on call order.
 */
package app.loan.repository

import com.teldatec.models.AccountRequest
import com.teldatec.models.ConfirmAadhaarwithOTPRequest
import com.teldatec.models.ConfirmAadharOTPRequest
import com.teldatec.models.ConfirmPanRequest
import com.teldatec.models.ExistingAccount
import com.teldatec.models.FaceMatchScoreRequest
import com.teldatec.models.FetchAadharRequest
import com.teldatec.models.FullRequest
import com.teldatec.models.LoanHistoryRequest
import com.teldatec.models.LoanSummaryRequest
import com.teldatec.models.MobileNumberRequest
import com.teldatec.models.OtpVerifyRequest
import com.teldatec.models.SelfieScoreRequest
import com.teldatec.models.SubmitDocumentOTP
import com.teldatec.models.SubmitOTPRequest
import com.teldatec.models.UpdateLocationUpdateRequest
import com.teldatec.models.UpdatePANRequest
import com.teldatec.utils.ApiException
import com.teldatec.utils.AppMessenger
import com.teldatec.utils.CaughtExceptionEnricher
import io.sentry.Sentry
import kotlin.coroutines.cancellation.CancellationException
import org.json.JSONObject
import storage.SecurePreferences

/**
 * Every method turns one service call into an ApiResult and returns it rather than throwing. A 2xx
 * gives SuccessResponse. A non-2xx gives ErrorResponse with the server's "responseMessage", the
 * raw error text and the HTTP code. Anything else thrown inside becomes an ErrorResponse that
 * carries only a message; coroutine cancellation is rethrown.
 */
class ApiClient(
    val apiService: LoanApi,
    val authApi: AppVersionApi,
    val sslRemoteConfigApi: SslConfigApi,
) {
    /**
     * Takes no auth token and passes the payload straight to the service, null included. Unlike
     * the token-guarded methods further down, it reaches the network call on every invocation, and
     * it then follows the full success, parse and report path described in the class comment.
     */
    suspend fun initiateOtp(payload: MobileNumberRequest?): ApiResult {
        return try {
            val response = apiService.initiateOtp(payload)
            if (response.isSuccessful) {
                // The `!!` turns a 2xx with no body into a NullPointerException. The outer catch
                // converts that into a message-only ErrorResponse, so a SuccessResponse built here
                // never wraps a null body.
                val responseBody = response.body()!!
                // The explicit return leaves the try expression early, so the error-building lines
                // below run only for responses outside the 2xx range.
                return SuccessResponse(responseBody)
            }

            // string() reads the whole error stream, so the text is captured once here and reused
            // for both the parse and the ErrorResponse. A null errorBody leaves this null, and the
            // parse below then fails into the fallback branch.
            val errorBody = response.errorBody()?.string()

            // The server's text is used only when the body is a JSON object with a
            // "responseMessage" key. An HTML error page, a JSON array, a null body or a missing
            // key all throw here and take the catch branch.
            val responseMessage = try {
                JSONObject(errorBody).getString("responseMessage")
            } catch (e: Exception) {
                // The endpoint path and the status code go into the exception text, so a parse
                // failure from this method can be told apart from the same failure elsewhere. The
                // original parse exception is kept as the cause.
                val exception = ApiException(
                    "Failed to parse error response, apiEndPoint: auth/initiate-otp, responseCode: ${response.code()}, cause:${e.localizedMessage}",
                    e
                )

                // The report sits inside its own try with an empty catch. If SecurePreferences
                // cannot be opened or the Sentry capture throws, the generic message below is
                // still returned and no exception escapes.
                try {
                    // A fresh SecurePreferences is built from AppMessenger's application context
                    // on every failed parse, only to read "userId". That value goes into the
                    // Sentry report and never into the returned ApiResult.
                    val userId =
                        SecurePreferences(AppMessenger.appContext).getString("userId")
                    // The capture is a side report only: whatever it does, control falls through
                    // to the "Something went wrong" string, which becomes the value of
                    // responseMessage.
                    Sentry.captureException(
                        exception,
                        CaughtExceptionEnricher(userId, exception)
                    )
                } catch (ignored: Exception) {
                }
                "Something went wrong"
            }

            // Worked case: a 400 whose body is {"responseMessage":"Invalid number"} returns
            // ErrorResponse("Invalid number", that body text, 400). A 502 carrying an HTML page
            // returns ErrorResponse("Something went wrong", the HTML, 502) after one Sentry
            // report.
            ErrorResponse(responseMessage, errorBody, response.code())
        } catch (e: Exception) {
            // catch (e: Exception) would also trap coroutine cancellation, so
            // CancellationException is rethrown first. Without this line a cancelled caller scope
            // would receive an ErrorResponse instead of being cancelled.
            if (e is CancellationException) throw e
            // This branch is reached for transport failures thrown by the service call and for any
            // failed `!!` above. Only a message is passed here, taken from the exception or
            // "Unknown error" when it has none; no error text and no HTTP code are given.
            ErrorResponse(e.localizedMessage ?: "Unknown error")
        }
    }

    /**
     * Follows the same mapping as initiateOtp and also takes no token. The difference is on
     * success: the response headers are returned alongside the body, so callers can read values
     * that arrive only in headers.
     */
    suspend fun submitOtp(payload: SubmitOTPRequest?): ApiResult {
        return try {
            val response = apiService.submitOtp(payload)
            if (response.isSuccessful) {
                // toMap flattens the header name and value pairs into a map. When a header name
                // occurs more than once, only its last value survives in the map.
                val header = response.headers().toMap()
                val body = response.body()!!
                return SuccessResponse(body, header)
            }

            // On a non-2xx reply this is the raw error text, later handed back unchanged as the
            // ErrorResponse's errorBody whether or not it parsed.
            val errorBody = response.errorBody()?.string()
            val responseMessage = try {
                JSONObject(errorBody).getString("responseMessage")
            } catch (e: Exception) {
                val exception = ApiException(
                    "Failed to parse error response, apiEndPoint: auth/submit-otp, responseCode: ${response.code()}, cause:${e.localizedMessage}",
                    e
                )
                try {
                    val userId =
                        SecurePreferences(AppMessenger.appContext).getString("userId")
                    Sentry.captureException(
                        exception,
                        CaughtExceptionEnricher(userId, exception)
                    )
                } catch (ignored: Exception) {
                }
                "Something went wrong"
            }

            ErrorResponse(responseMessage, errorBody, response.code())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ErrorResponse(e.localizedMessage ?: "Unknown error")
        }
    }

    /**
     * A null authToken skips the service call entirely and response stays null. Every response?.
     * access below then yields null, so the method returns ErrorResponse("Something went wrong",
     * null, null) after reporting a parse failure to Sentry.
     */
    suspend fun refreshCaptcha(authToken: String?): ApiResult {
        return try {
            val response =
                if (authToken == null) null else apiService.refreshCaptcha(authToken = authToken)

            // The comparison with == true is needed because isSuccessful on a null response is
            // null, not false. A missing response therefore falls through to the error path rather
            // than failing to compile or throwing.
            if (response?.isSuccessful == true) {
                // Headers are copied only on success; the error path returns no headers, even when
                // the server sent some.
                val header = response.headers().toMap()
                return SuccessResponse(response.body()!!, headers = header)
            }

            val errorBody = response?.errorBody()?.string()
            val responseMessage = try {
                JSONObject(errorBody).getString("responseMessage")
            } catch (e: Exception) {
                val exception = ApiException(
                    "Failed to parse error response, apiEndPoint:user-kyc/refresh-captcha, responseCode: ${response?.code()}, cause:${e.localizedMessage}",
                    e
                )
                try {
                    val userId =
                        SecurePreferences(AppMessenger.appContext).getString("userId")
                    Sentry.captureException(
                        exception,
                        CaughtExceptionEnricher(userId, exception)
                    )
                } catch (ignored: Exception) {
                }
                "Something went wrong"
            }
            // response?.code() is null when no request was made, so a null code here marks a
            // skipped call, while a number marks a real HTTP status.
            ErrorResponse(responseMessage, errorBody, response?.code())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ErrorResponse(e.localizedMessage ?: "Unknown error")
        }
    }

    /**
     * Posts the account request under the token, passing body through even when it is null. A null
     * token short-circuits exactly as in refreshCaptcha, giving a null code and a Sentry report.
     */
    suspend fun captureBankDetails(authToken: String?, body: AccountRequest?): ApiResult {
        return try {
            val response =
                if (authToken == null) null else apiService.captureBankDetails(
                    authToken = authToken, request = body
                )

            if (response?.isSuccessful == true) {
                // Unlike refreshCaptcha, this success drops the headers and returns only the body.
                return SuccessResponse(response.body()!!)
            }

            val errorBody = response?.errorBody()?.string()
            val responseMessage = try {
                JSONObject(errorBody).getString("responseMessage")
            } catch (e: Exception) {
                val exception = ApiException(
                    "Failed to parse error response, apiEndPoint:user-kyc/capture-bank-details, responseCode: ${response?.code()}, cause:${e.localizedMessage}",
                    e
                )
                try {
                    val userId =
                        SecurePreferences(AppMessenger.appContext).getString("userId")
                    Sentry.captureException(
                        exception,
                        CaughtExceptionEnricher(userId, exception)
                    )
                } catch (ignored: Exception) {
                }
                "Something went wrong"
            }
            // With a null token this yields ErrorResponse("Something went wrong", null, null);
            // with a 422 and a readable JSON message it yields that message, the raw text and 422.
            ErrorResponse(responseMessage, errorBody, response?.code())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ErrorResponse(e.localizedMessage ?: "Unknown error")
        }
    }

    /**
     * Uses the same null-token guard and mapping as captureBankDetails, but sends an
     * ExistingAccount. It calls captureExistingBank with positional arguments, so their order must
     * match that service method's parameter order.
     */
    suspend fun captureExistingBankDetails(
        authToken: String?,
        body: ExistingAccount?
    ): ApiResult {
        return try {
            val response = if (authToken == null) null else apiService.captureExistingBank(
                authToken, body
            )

            if (response?.isSuccessful == true) {
                // A 2xx with no body throws at `!!` and ends in the outer catch with a
                // message-only ErrorResponse.
                return SuccessResponse(response.body()!!)
            }

            val errorBody = response?.errorBody()?.string()
            val responseMessage = try {
                JSONObject(errorBody).getString("responseMessage")
            } catch (e: Exception) {
                val exception = ApiException(
                    "Failed to parse error response, apiEndPoint:user-kyc/capture-bank-details, responseCode: ${response?.code()}, cause:${e.localizedMessage}",
                    e
                )
                try {
                    val userId =
                        SecurePreferences(AppMessenger.appContext).getString("userId")
                    Sentry.captureException(
                        exception,
                        CaughtExceptionEnricher(userId, exception)
                    )
                } catch (ignored: Exception) {
                }
                "Something went wrong"
            }

            ErrorResponse(responseMessage, errorBody, response?.code())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ErrorResponse(e.localizedMessage ?: "Unknown error")
        }
    }

    /**
     * Here the token is forced with `!!` instead of being guarded. A null token throws a
     * NullPointerException before any request, and the outer catch returns an ErrorResponse
     * holding only that exception's message or "Unknown error". No Sentry report is made, because
     * the parse step is never reached.
     */
    suspend fun getCustomerProfile(authToken: String?): ApiResult {
        return try {
            val response = apiService.getCustomerProfile(authToken!!)
            if (response.isSuccessful) {
                return SuccessResponse(response.body()!!)
            }

            // Reached only with a real response, so unlike the guarded methods the code passed to
            // ErrorResponse below is never null.
            val errorBody = response.errorBody()?.string()

            val responseMessage = try {
                JSONObject(errorBody).getString("responseMessage")
            } catch (e: Exception) {
                val exception = ApiException(
                    "Failed to parse error response, apiEndPoint:/customer/profile, responseCode: ${response.code()}, cause:${e.localizedMessage}",
                    e
                )

                try {
                    val userId =
                        SecurePreferences(AppMessenger.appContext).getString("userId")
                    Sentry.captureException(
                        exception,
                        CaughtExceptionEnricher(userId, exception)
                    )
                } catch (ignored: Exception) {
                }

                "Something went wrong"
            }

            // Worked case: a 401 with {"responseMessage":"Session expired"} returns
            // ErrorResponse("Session expired", that text, 401).
            ErrorResponse(responseMessage, errorBody, response.code())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ErrorResponse(e.localizedMessage ?: "Unknown error")
        }
    }

    /**
     * Has the same shape as getCustomerProfile: a forced token, a body-only success, and a Sentry
     * report labelled with the static-content endpoint when the error text cannot be parsed.
     */
    suspend fun getInAppWebUrls(authToken: String?): ApiResult {
        return try {
            val response = apiService.getInAppUrls(authToken!!)
            if (response.isSuccessful) {
                return SuccessResponse(response.body()!!)
            }

            val errorBody = response.errorBody()?.string()

            val responseMessage = try {
                JSONObject(errorBody).getString("responseMessage")
            } catch (e: Exception) {
                val exception = ApiException(
                    "Failed to parse error response, apiEndPoint:/static-content/get-data/IN_APP_WEB_URLS, responseCode: ${response.code()}, cause:${e.localizedMessage}",
                    e
                )

                try {
                    val userId =
                        SecurePreferences(AppMessenger.appContext).getString("userId")
                    Sentry.captureException(
                        exception,
                        CaughtExceptionEnricher(userId, exception)
                    )
                } catch (ignored: Exception) {
                }

                "Something went wrong"
            }

            ErrorResponse(responseMessage, errorBody, response.code())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ErrorResponse(e.localizedMessage ?: "Unknown error")
        }
    }

    /**
     * Guards a null token like refreshCaptcha, so no request is sent without one. Success returns
     * only the body.
     */
    suspend fun getPersonalDetailsContent(authToken: String?): ApiResult {
        return try {
            val response =
                if (authToken == null) null else apiService.getPersonalDetailsContent(authToken)

            // Only a non-null response with a 2xx status reaches the success branch; both a null
            // response and a failed one continue below.
            if (response?.isSuccessful == true) {
                return SuccessResponse(response.body()!!)
            }

            val errorBody = response?.errorBody()?.string()

            val responseMessage = try {
                JSONObject(errorBody).getString("responseMessage")
            } catch (e: Exception) {

                val exception = ApiException(
                    "Failed to parse error response, apiEndPoint:static-content/get-data/PERSONAL_DETAILS, responseCode: ${response?.code()}, cause:${e.localizedMessage}",
                    e
                )

                try {
                    val userId =
                        SecurePreferences(AppMessenger.appContext).getString("userId")
                    Sentry.captureException(
                        exception,
                        CaughtExceptionEnricher(userId, exception)
                    )
                } catch (ignored: Exception) {
                }

                "Something went wrong"
            }

            ErrorResponse(responseMessage, errorBody, response?.code())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ErrorResponse(e.localizedMessage ?: "Unknown error")
        }
    }

    /**
     * Returns the headers alongside the body on success. A null token yields a null-code
     * ErrorResponse without any call to the service.
     */
    suspend fun getCustomerState(authToken: String?): ApiResult {
        return try {
            val response = if (authToken == null) null else apiService.getCustomerState(
                authToken
            )

            if (response?.isSuccessful == true) {
                val header = response.headers().toMap()
                return SuccessResponse(response.body()!!, header)
            }

            val errorBody = response?.errorBody()?.string()

            val responseMessage = try {
                JSONObject(errorBody).getString("responseMessage")
            } catch (e: Exception) {
                val exception = ApiException(
                    "Failed to parse error response, apiEndPoint: customer/state, responseCode: ${response?.code()}, cause:${e.localizedMessage}",
                    e
                )
                try {
                    val userId =
                        SecurePreferences(AppMessenger.appContext).getString("userId")
                    Sentry.captureException(
                        exception,
                        CaughtExceptionEnricher(userId, exception)
                    )
                } catch (ignored: Exception) {
                }
                "Something went wrong"
            }
            // When the service call was made, the error carries its status code; when the token
            // was null, the code is null.
            ErrorResponse(responseMessage, errorBody, response?.code())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ErrorResponse(e.localizedMessage ?: "Unknown error")
        }
    }

    /**
     * Passes the token as the named xCCAuth argument and the request as request. Because the
     * arguments are named, a reorder of the service method's parameters would not swap them.
     */
    suspend fun captureSelfie(authToken: String?, request: SelfieScoreRequest?): ApiResult {
        return try {
            val response = if (authToken == null) null else apiService.captureSelfie(
                xCCAuth = authToken,
                request = request
            )

            if (response?.isSuccessful == true) {
                // Headers are not kept for this call; callers receive only the parsed body.
                return SuccessResponse(response.body()!!)
            }

            val errorBody = response?.errorBody()?.string()
            val responseMessage = try {
                JSONObject(errorBody).getString("responseMessage")
            } catch (e: Exception) {
                val exception = ApiException(
                    "Failed to parse error response, apiEndPoint:user-kyc/capture-selfie, responseCode: ${response?.code()}, cause:${e.localizedMessage}",
                    e
                )

                try {
                    val userId =
                        SecurePreferences(AppMessenger.appContext).getString("userId")
                    Sentry.captureException(
                        exception,
                        CaughtExceptionEnricher(userId, exception)
                    )
                } catch (ignored: Exception) {
                }

                "Something went wrong"
            }
            ErrorResponse(responseMessage, errorBody, response?.code())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ErrorResponse(e.localizedMessage ?: "Unknown error")
        }
    }

    /**
     * Guards the token and sends the PAN request by named arguments. A non-2xx reply is mapped
     * exactly as in captureSelfie, with the fetch-pan endpoint in any Sentry report.
     */
    suspend fun fetchPan(authToken: String?, body: UpdatePANRequest?): ApiResult {
        return try {
            val response =
                if (authToken == null) null else apiService.fetchPan(
                    xCCAuth = authToken, request = body
                )

            if (response?.isSuccessful == true) {
                return SuccessResponse(response.body()!!)
            }

            val errorBody = response?.errorBody()?.string()
            val responseMessage = try {
                JSONObject(errorBody).getString("responseMessage")
            } catch (e: Exception) {
                val exception = ApiException(
                    "Failed to parse error response, apiEndPoint: user-kyc/fetch-pan, responseCode: ${response?.code()}, cause:${e.localizedMessage}",
                    e
                )
                try {
                    val userId =
                        SecurePreferences(AppMessenger.appContext).getString("userId")
                    Sentry.captureException(
                        exception,
                        CaughtExceptionEnricher(userId, exception)
                    )
                } catch (ignored: Exception) {
                }
                "Something went wrong"
            }
            ErrorResponse(responseMessage, errorBody, response?.code())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ErrorResponse(e.localizedMessage ?: "Unknown error")
        }
    }

    /**
     * Sends the FullRequest body under the guarded token. The body itself is not checked, so a
     * null body still goes to the service when a token is present.
     */
    suspend fun submitPersonalDetails(authToken: String?, body: FullRequest?): ApiResult {
        return try {
            val response =
                if (authToken == null) null else apiService.submitPersonalDetails(
                    xCCAuth = authToken,
                    request = body
                )

            if (response?.isSuccessful == true) {
                return SuccessResponse(response.body()!!)
            }

            val errorBody = response?.errorBody()?.string()
            val responseMessage = try {
                JSONObject(errorBody).getString("responseMessage")
            } catch (e: Exception) {
                val exception = ApiException(
                    "Failed to parse error response, apiEndPoint:user-kyc/personal-details, responseCode: ${response?.code()}, cause:${e.localizedMessage}",
                    e
                )
                try {
                    val userId =
                        SecurePreferences(AppMessenger.appContext).getString("userId")
                    Sentry.captureException(
                        exception,
                        CaughtExceptionEnricher(userId, exception)
                    )
                } catch (ignored: Exception) {
                }

                "Something went wrong"
            }
            ErrorResponse(responseMessage, errorBody, response?.code())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ErrorResponse(e.localizedMessage ?: "Unknown error")
        }
    }

    /**
     * This is the one apiService method here that checks for a missing body before treating a
     * reply as success, so a 2xx with no body takes the error path instead of throwing. The token
     * is passed to the service as given, null included.
     */
    suspend fun scoreFaceMatch(
        authToken: String?,
        body: FaceMatchScoreRequest?
    ): ApiResult {
        return try {
            val response = apiService.matchFaceScore(authToken, body)
            // Retrofit gives no error body for a 2xx reply. A bodiless 2xx therefore reaches the
            // parse with no text and ends as ErrorResponse("Something went wrong", null, 200)
            // after a Sentry report.
            if (response.isSuccessful && response.body() != null) {
                return SuccessResponse(response.body()!!)
            }

            val errorBody = response.errorBody()?.string()
            val responseMessage = try {
                // The `?: ""` hands the parser text rather than null. With no error text there is
                // no "responseMessage" to read, so the catch branch applies either way.
                JSONObject(errorBody ?: "").getString("responseMessage")
            } catch (e: Exception) {
                val exception = ApiException(
                    "Failed to parse error response, apiEndPoint:user-kyc/face-match/score, responseCode: ${response.code()}, cause:${e.localizedMessage}",
                    e
                )
                try {
                    val userId =
                        SecurePreferences(AppMessenger.appContext).getString("userId")
                    Sentry.captureException(
                        exception,
                        CaughtExceptionEnricher(userId, exception)
                    )
                } catch (ignored: Exception) {
                }

                "Something went wrong"
            }

            ErrorResponse(responseMessage, errorBody, response.code())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // When the thrown exception has no message, this method falls back to "Network error"
            // rather than the "Unknown error" used elsewhere.
            ErrorResponse(e.localizedMessage ?: "Network error")
        }
    }

    /**
     * Guards the token and forwards the Aadhaar confirmation request positionally. The request is
     * not checked for null before sending.
     */
    suspend fun confirmAadhaar(
        authToken: String?,
        confirmAadhaarWithOTPRequest: ConfirmAadhaarwithOTPRequest?
    ): ApiResult {
        return try {
            val response = if (authToken == null) null else apiService.confirmAadhaar(
                authToken,
                confirmAadhaarWithOTPRequest
            )

            if (response?.isSuccessful == true) {
                return SuccessResponse(response.body()!!)
            }

            val errorBody = response?.errorBody()?.string()
            val responseMessage = try {
                JSONObject(errorBody).getString("responseMessage")
            } catch (e: Exception) {
                val exception = ApiException(
                    "Failed to parse error response, apiEndPoint:user-kyc/confirm-aadhaar, responseCode: ${response?.code()}, cause:${e.localizedMessage}",
                    e
                )

                try {
                    val userId =
                        SecurePreferences(AppMessenger.appContext).getString("userId")
                    Sentry.captureException(
                        exception,
                        CaughtExceptionEnricher(userId, exception)
                    )
                } catch (ignored: Exception) {
                }
                "Something went wrong"
            }

            ErrorResponse(responseMessage, errorBody, response?.code())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ErrorResponse(e.localizedMessage ?: "Unknown error")
        }
    }

    /**
     * Mirrors confirmAadhaar for the PAN confirmation request, with the same positional arguments
     * and the same null-token short-circuit.
     */
    suspend fun confirmPan(
        authToken: String?,
        confirmPanOtpRequest: ConfirmPanRequest?
    ): ApiResult {
        return try {
            val response =
                if (authToken == null) null else apiService.confirmPan(
                    authToken,
                    confirmPanOtpRequest
                )

            if (response?.isSuccessful == true) {
                return SuccessResponse(response.body()!!)
            }

            val errorBody = response?.errorBody()?.string()
            val responseMessage = try {
                JSONObject(errorBody).getString("responseMessage")
            } catch (e: Exception) {
                val exception = ApiException(
                    "Failed to parse error response, apiEndPoint: user-kyc/confirm-pan, responseCode: ${response?.code()}, cause:${e.localizedMessage}",
                    e
                )

                try {
                    val userId =
                        SecurePreferences(AppMessenger.appContext).getString("userId")
                    Sentry.captureException(
                        exception,
                        CaughtExceptionEnricher(userId, exception)
                    )
                } catch (ignored: Exception) {
                }
                "Something went wrong"
            }

            ErrorResponse(responseMessage, errorBody, response?.code())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ErrorResponse(e.localizedMessage ?: "Unknown error")
        }
    }

    /**
     * Sends an UpdateLocationUpdateRequest as the body of the application-creation call. A null
     * token returns a null-code ErrorResponse without a request.
     */
    suspend fun createCustomerApplication(
        authToken: String?,
        location: UpdateLocationUpdateRequest?
    ): ApiResult {
        return try {
            val response =
                if (authToken == null) null else apiService.createCustomerApplication(
                    authToken, location
                )
            if (response?.isSuccessful == true) {
                return SuccessResponse(response.body()!!)
            }

            val errorBody = response?.errorBody()?.string()

            val responseMessage = try {
                JSONObject(errorBody).getString("responseMessage")
            } catch (e: Exception) {
                val exception = ApiException(
                    "Failed to parse error response, apiEndPoint: customer/create-customer-application, responseCode: ${response?.code()}, cause:${e.localizedMessage}",
                    e
                )

                try {
                    val userId =
                        SecurePreferences(AppMessenger.appContext).getString("userId")
                    Sentry.captureException(
                        exception,
                        CaughtExceptionEnricher(userId, exception)
                    )
                } catch (ignored: Exception) {
                }

                "Something went wrong"
            }

            ErrorResponse(responseMessage, errorBody, response?.code())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ErrorResponse(e.localizedMessage ?: "Unknown error")
        }
    }

    /**
     * Takes only the token and returns the headers alongside the body on success, like
     * getCustomerState.
     */
    suspend fun createCustomerWorkflow(authToken: String?): ApiResult {
        return try {
            val response =
                if (authToken == null) null else apiService.createCustomerWorkflow(authToken)
            if (response?.isSuccessful == true) {
                val header = response.headers().toMap()
                // The headers are copied before the body is forced, but a bodiless 2xx still
                // throws at `!!` and discards them in favour of a message-only ErrorResponse.
                return SuccessResponse(response.body()!!, header)
            }

            val errorBody = response?.errorBody()?.string()
            val responseMessage = try {
                JSONObject(errorBody).getString("responseMessage")
            } catch (e: Exception) {
                val exception = ApiException(
                    "Failed to parse error response, apiEndPoint:customer/create-customer-workflow, responseCode: ${response?.code()}, cause:${e.localizedMessage}",
                    e
                )
                try {
                    val userId =
                        SecurePreferences(AppMessenger.appContext).getString("userId")
                    Sentry.captureException(
                        exception,
                        CaughtExceptionEnricher(userId, exception)
                    )
                } catch (ignored: Exception) {
                }
                "Something went wrong"
            }
            ErrorResponse(responseMessage, errorBody, response?.code())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ErrorResponse(e.localizedMessage ?: "Unknown error")
        }
    }

    /**
     * The token is guarded but the email is forced. With a token and a null email, `!!` throws
     * before the request and the outer catch returns a message-only ErrorResponse. With a null
     * token the email is never checked, because the else branch is not evaluated.
     */
    suspend fun verifyEmail(authToken: String?, email: String?): ApiResult {
        return try {
            val response = if (authToken == null) null else apiService.verifyEmail(authToken, email!!)

            if (response?.isSuccessful == true) {
                return SuccessResponse(response.body()!!)
            }

            val errorBody = response?.errorBody()?.string()
            val responseMessage = try {
                JSONObject(errorBody).getString("responseMessage")
            } catch (e: Exception) {

                val exception = ApiException(
                    "Failed to parse error response, apiEndPoint:customer/verify-email, responseCode: ${response?.code()}, cause:${e.localizedMessage}",
                    e
                )
                try {
                    val userId =
                        SecurePreferences(AppMessenger.appContext).getString("userId")
                    Sentry.captureException(
                        exception,
                        CaughtExceptionEnricher(userId, exception)
                    )
                } catch (ignored: Exception) {
                }
                "Something went wrong"

            }
            ErrorResponse(responseMessage, errorBody, response?.code())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ErrorResponse(e.localizedMessage ?: "Unknown error")
        }
    }

    /**
     * Applies neither a guard nor `!!`: both the token and the body go to the service as given,
     * null included. A missing token is therefore left to the service layer and the server's
     * reply.
     */
    suspend fun submitDocSigningOtp(
        authToken: String?,
        body: SubmitDocumentOTP?
    ): ApiResult {
        return try {
            val response = apiService.submitDocumentOtp(
                xCCAuth = authToken,
                request = body
            )
            if (response.isSuccessful) {
                return SuccessResponse(response.body()!!)
            }

            val errorBody = response.errorBody()?.string()
            val responseMessage = try {
                JSONObject(errorBody).getString("responseMessage")
            } catch (e: Exception) {
                val exception = ApiException(
                    "Failed to parse error response, apiEndPoint:loan-document/submit-doc-signing-otp, responseCode: ${response.code()}, cause:${e.localizedMessage}",
                    e
                )
                try {
                    val userId =
                        SecurePreferences(AppMessenger.appContext).getString("userId")
                    Sentry.captureException(
                        exception,
                        CaughtExceptionEnricher(userId, exception)
                    )
                } catch (ignored: Exception) {
                }
                "Something went wrong"
            }

            // Every value here comes from a real response, so the code is never null on this path.
            ErrorResponse(responseMessage, errorBody, response.code())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ErrorResponse(e.localizedMessage ?: "Unknown error")
        }
    }

    /**
     * Guards the token and sends the OTP confirmation as named arguments. A null body is still
     * sent when a token is present.
     */
    suspend fun authenticateOkyc(authToken: String?, body: ConfirmAadharOTPRequest?): ApiResult {
        return try {
            val response =
                if (authToken == null) null else apiService.authenticateOkyc(
                    xCCAuth = authToken,
                    request = body
                )

            if (response?.isSuccessful == true) {
                return SuccessResponse(response.body()!!)
            }

            val errorBody = response?.errorBody()?.string()
            val responseMessage = try {
                JSONObject(errorBody).getString("responseMessage")
            } catch (e: Exception) {
                val exception = ApiException(
                    "Failed to parse error response, apiEndPoint:user-kyc/authenticate-okyc, responseCode: ${response?.code()}, cause:${e.localizedMessage}",
                    e
                )
                try {
                    val userId =
                        SecurePreferences(AppMessenger.appContext).getString("userId")
                    Sentry.captureException(
                        exception,
                        CaughtExceptionEnricher(userId, exception)
                    )
                } catch (ignored: Exception) {
                }
                "Something went wrong"
            }

            ErrorResponse(responseMessage, errorBody, response?.code())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ErrorResponse(e.localizedMessage ?: "Unknown error")
        }
    }

    /**
     * Both arguments are forced, so a null token or a null isVerified throws before the request.
     * isVerified is sent as the service's isSuccessful argument, which is a different thing from
     * the response's isSuccessful checked below.
     */
    suspend fun confirmDigilockerRedirect(
        authToken: String?,
        isVerified: Boolean?
    ): ApiResult {
        return try {
            val response = apiService.confirmDigilocker(
                xCCAuth = authToken!!,
                isSuccessful = isVerified!!
            )

            if (response.isSuccessful) {
                return SuccessResponse(response.body()!!)
            }
            val errorBody = response.errorBody()?.string()
            val responseMessage = try {
                JSONObject(errorBody).getString("responseMessage")
            } catch (e: Exception) {
                val exception = ApiException(
                    "Failed to parse error response, apiEndPoint:user-kyc/digilocker-redirect-confirmation, responseCode: ${response.code()}, cause:${e.localizedMessage}",
                    e
                )
                try {
                    val userId =
                        SecurePreferences(AppMessenger.appContext).getString("userId")
                    Sentry.captureException(
                        exception,
                        CaughtExceptionEnricher(userId, exception)
                    )
                } catch (ignored: Exception) {
                }
                "Something went wrong"
            }

            ErrorResponse(responseMessage, errorBody, response.code())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ErrorResponse(e.localizedMessage ?: "Unknown error")
        }
    }

    /**
     * Has the same structure as confirmDigilockerRedirect for the video-KYC confirmation: both
     * values are forced, and a null in either yields a message-only ErrorResponse with no Sentry
     * report.
     */
    suspend fun confirmVkycRedirect(
        authToken: String?,
        isVerified: Boolean?
    ): ApiResult {
        return try {
            val response = apiService.confirmVkyc(
                xCCAuth = authToken!!,
                isSuccessful = isVerified!!
            )

            if (response.isSuccessful) {
                return SuccessResponse(response.body()!!)
            }
            val errorBody = response.errorBody()?.string()
            val responseMessage = try {
                JSONObject(errorBody).getString("responseMessage")
            } catch (e: Exception) {
                val exception = ApiException(
                    "Failed to parse error response, apiEndPoint:user-kyc/vkyc-redirect-confirmation, responseCode: ${response.code()}, cause:${e.localizedMessage}",
                    e
                )
                try {
                    val userId =
                        SecurePreferences(AppMessenger.appContext).getString("userId")
                    Sentry.captureException(
                        exception,
                        CaughtExceptionEnricher(userId, exception)
                    )
                } catch (ignored: Exception) {
                }
                "Something went wrong"
            }

            ErrorResponse(responseMessage, errorBody, response.code())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ErrorResponse(e.localizedMessage ?: "Unknown error")
        }
    }

    /**
     * Forces the token like getCustomerProfile and builds every ErrorResponse with named
     * arguments. Its behaviour matches the positional calls elsewhere, provided the parameter
     * names stay as written.
     */
    suspend fun getAlternateLoanApps(authToken: String?): ApiResult {
        return try {
            val response =
                apiService.getAlternateLoanApps(
                    authToken = authToken!!
                )

            if (response.isSuccessful) {
                val responseBody = response.body()!!
                return SuccessResponse(responseBody)
            }

            val errorBody = response.errorBody()?.string()

            val responseMessage = try {
                JSONObject(errorBody).getString("responseMessage")
            } catch (e: Exception) {
                val exception = ApiException(
                    "Failed to parse error response, apiEndPoint:, responseCode:${response.code()}, cause:${e.localizedMessage}",
                    cause = e
                )

                try {
                    val userId =
                        SecurePreferences(AppMessenger.appContext).getString("userId")
                    Sentry.captureException(
                        exception,
                        CaughtExceptionEnricher(userId, exception)
                    )
                } catch (ignored: Exception) {
                }
                "Something went wrong"
            }
            // The named arguments make plain which value fills which field: the parsed or fallback
            // message, the raw text, and the HTTP status.
            ErrorResponse(
                responseMessage = responseMessage,
                errorBody = errorBody,
                responseCode = response.code()
            )
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ErrorResponse(responseMessage = e.localizedMessage ?: "Unknown error")
        }
    }

    /**
     * Reuses UpdateLocationUpdateRequest as the body, the same type createCustomerApplication
     * sends, and returns the headers alongside the body on success.
     */
    suspend fun logInitialAppPermission(authToken: String?, body: UpdateLocationUpdateRequest?): ApiResult {
        return try {
            val response =
                if (authToken == null) null else apiService.submitInitialPermission(
                    xCCAuth = authToken,
                    request = body
                )

            if (response?.isSuccessful == true) {
                val header = response.headers().toMap()
                return SuccessResponse(response.body()!!, header)
            }

            val errorBody = response?.errorBody()?.string()

            val responseMessage = try {
                JSONObject(errorBody).getString("responseMessage")
            } catch (e: Exception) {
                val exception = ApiException(
                    "Failed to parse error response, apiEndPoint: log-app-consent/initial-app-permission, responseCode: ${response?.code()}, cause:${e.localizedMessage}",
                    e
                )

                try {
                    val userId =
                        SecurePreferences(AppMessenger.appContext).getString("userId")
                    Sentry.captureException(
                        exception,
                        CaughtExceptionEnricher(userId, exception)
                    )
                } catch (ignored: Exception) {
                }
                "Something went wrong"
            }

            ErrorResponse(responseMessage, errorBody, response?.code())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ErrorResponse(e.localizedMessage ?: "Unknown error")
        }
    }

    /**
     * Only the token is guarded; errorStep is passed to the service even when it is null. Success
     * keeps the headers, like the other workflow-related calls.
     */
    suspend fun reportWorkflowError(
        authToken: String?,
        errorStep: String?
    ): ApiResult {
        return try {
            val response =
                if (authToken == null) null else apiService.reportWorkflowError(
                    xCCAuth = authToken,
                    errorStep = errorStep
                )

            if (response?.isSuccessful == true) {
                val header = response.headers().toMap()
                // The result carries both the body and the flattened header map, so a caller can
                // read workflow values from either.
                return SuccessResponse(response.body()!!, header)
            }

            val errorBody = response?.errorBody()?.string()
            val responseMessage = try {
                JSONObject(errorBody).getString("responseMessage")
            } catch (e: Exception) {
                val exception = ApiException(
                    "Failed to parse error response, apiEndPoint:customer/work-flow-module-error/{errorStep}, responseCode: ${response?.code()}, cause:${e.localizedMessage}",
                    e
                )
                try {
                    val userId =
                        SecurePreferences(AppMessenger.appContext).getString("userId")
                    Sentry.captureException(
                        exception,
                        CaughtExceptionEnricher(userId, exception)
                    )
                } catch (ignored: Exception) {
                }
                "Something went wrong"
            }
            ErrorResponse(responseMessage, errorBody, response?.code())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ErrorResponse(e.localizedMessage ?: "Unknown error")
        }
    }

    /**
     * Passes the token by name without a guard, null included. The error path keeps the real
     * status code because a response always exists here.
     */
    suspend fun getCkycOtp(authToken: String?): ApiResult {
        return try {
            val response = apiService.getCkycOtp(authToken = authToken)

            if (response.isSuccessful) {
                val body = response.body()!!
                return SuccessResponse(body)
            }

            val errorBody = response.errorBody()?.string()
            val responseMessage = try {
                JSONObject(errorBody).getString("responseMessage")
            } catch (e: Exception) {
                val exception = ApiException(
                    "Failed to parse error response, apiEndPoint:ckyc/get-otp, responseCode: ${response.code()}, cause:${e.localizedMessage}",
                    e
                )
                try {
                    val userId =
                        SecurePreferences(AppMessenger.appContext).getString("userId")
                    Sentry.captureException(
                        exception,
                        CaughtExceptionEnricher(userId, exception)
                    )
                } catch (ignored: Exception) {
                }
                "Something went wrong"
            }
            ErrorResponse(responseMessage, errorBody, response.code())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ErrorResponse(e.localizedMessage ?: "Unknown error")
        }
    }

    // ------------------------------
    // CKYC Submit Otp
    // ------------------------------
    suspend fun submitCkycOtp(authToken: String?, body: OtpVerifyRequest?): ApiResult {
        // Sends the CKYC OTP verification with the token and the request as named arguments,
        // neither checked for null.
        return try {
            val response = apiService.submitOtpCkyc(xCCAuth = authToken, request = body)

            if (response.isSuccessful) {
                // This local body shadows the body parameter. From here to the return, body means
                // the response content, not the request that was sent.
                val body = response.body()!!
                return SuccessResponse(body)
            }

            val errorBody = response.errorBody()?.string()
            val responseMessage = try {
                JSONObject(errorBody).getString("responseMessage")
            } catch (e: Exception) {
                val exception = ApiException(
                    "Failed to parse error response, apiEndPoint:ckyc/submit-otp, responseCode: ${response.code()}, cause:${e.localizedMessage}",
                    e
                )
                try {
                    val userId =
                        SecurePreferences(AppMessenger.appContext).getString("userId")
                    Sentry.captureException(
                        exception,
                        CaughtExceptionEnricher(userId, exception)
                    )
                } catch (ignored: Exception) {
                }
                "Something went wrong"
            }
            ErrorResponse(responseMessage, errorBody, response.code())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ErrorResponse(e.localizedMessage ?: "Unknown error")
        }
    }

    // ------------------------------
    // generate-doc-signing-otp
    // ------------------------------
    suspend fun generateDocSigningOtp(authToken: String?): ApiResult {
        // Takes only the token, passed unchecked, and returns only the body on success. Parse
        // failures are reported under the generate-doc-signing-otp endpoint.
        return try {
            val response = apiService.generateDocSigningOtp(xCCAuth = authToken)

            if (response.isSuccessful) {
                val body = response.body()!!
                return SuccessResponse(body)
            }

            val errorBody = response.errorBody()?.string()
            val responseMessage = try {
                JSONObject(errorBody).getString("responseMessage")
            } catch (e: Exception) {
                val exception = ApiException(
                    "Failed to parse error response, apiEndPoint:loan-document/generate-doc-signing-otp, responseCode: ${response.code()}, cause:${e.localizedMessage}",
                    e
                )
                try {
                    val userId =
                        SecurePreferences(AppMessenger.appContext).getString("userId")
                    Sentry.captureException(
                        exception,
                        CaughtExceptionEnricher(userId, exception)
                    )
                } catch (ignored: Exception) {
                }
                "Something went wrong"
            }
            ErrorResponse(responseMessage, errorBody, response.code())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ErrorResponse(e.localizedMessage ?: "Unknown error")
        }
    }

    // ------------------------------
    // init-kyc
    // ------------------------------
     suspend fun initKyc(authToken: String?, body: FetchAadharRequest?): ApiResult {
         // Guards the token and sends the FetchAadharRequest by named arguments. A null token
         // returns ErrorResponse("Something went wrong", null, null) after a Sentry report.
         return try {
             val response = if (authToken == null) null else apiService.initKyc(
                 xCCAuth = authToken,
                 request = body
             )

             if (response?.isSuccessful == true) {
                 return SuccessResponse(response.body()!!)
             }

             val errorBody = response?.errorBody()?.string()
             val responseMessage = try {
                 JSONObject(errorBody).getString("responseMessage")
             } catch (e: Exception) {
                 val exception = ApiException(
                     "Failed to parse error response, apiEndPoint:user-kyc/init-kyc, responseCode: ${response?.code()}, cause:${e.localizedMessage}",
                     e
                 )
                 try {
                     val userId =
                         SecurePreferences(AppMessenger.appContext).getString("userId")
                     Sentry.captureException(
                         exception,
                         CaughtExceptionEnricher(userId, exception)
                     )
                 } catch (ignored: Exception) {
                 }
                 "Something went wrong"
             }

             ErrorResponse(responseMessage, errorBody, response?.code())
         } catch (e: Exception) {
             if (e is CancellationException) throw e
             ErrorResponse(e.localizedMessage ?: "Unknown error")
         }
     }

    /**
     * Calls the service with no token, like initiateOtp and submitOtp. Every ErrorResponse is
     * built with named arguments, as in getAlternateLoanApps.
     */
    suspend fun getDynamicContent(): ApiResult {
        return try {
            val response = apiService.getDynamicContent()
            if (response.isSuccessful) {
                val responseBody = response.body()!!
                return SuccessResponse(responseBody)
            }

            val errorBody = response.errorBody()?.string()

            val responseMessage = try {
                JSONObject(errorBody).getString("responseMessage")
            } catch (e: Exception) {

                // This report text reads "Failed to parse error" rather than "Failed to parse
                // error response", so searches over Sentry events should match on the endpoint
                // name.
                val exception =
                    ApiException(
                        "Failed to parse error, apiEndPoint: public-static-content/screens, responseCode: ${response.code()}, cause: ${e.localizedMessage}",
                        cause = e
                    )
                try {
                    val userId =
                        SecurePreferences(AppMessenger.appContext).getString("userId")
                    Sentry.captureException(
                        exception,
                        CaughtExceptionEnricher(userId, exception)
                    )
                } catch (ignored: Exception) {
                }
                "Something went wrong"
            }

            ErrorResponse(
                responseMessage = responseMessage, errorBody = errorBody, responseCode = response.code()
            )
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ErrorResponse(responseMessage = e.localizedMessage ?: "Unknown error")
        }
    }

    /**
     * Passes the token and the history request unchecked; whatever the service makes of a null
     * value decides the outcome.
     */
    suspend fun getLoanHistory(authToken: String?, request: LoanHistoryRequest?): ApiResult {
        return try {
            val response = apiService.getLoanHistory(authToken, request)
            if (response.isSuccessful) {
                val body = response.body()!!
                return SuccessResponse(body)
            }
            val errorBody = response.errorBody()?.string()
            val responseMessage = try {
                JSONObject(errorBody).getString("responseMessage")
            } catch (e: Exception) {
                val exception = ApiException(
                    "Failed to parse error response, apiEndPoint:loan/history, responseCode: ${response.code()}, cause:${e.localizedMessage}",
                    e
                )
                try {
                    val userId =
                        SecurePreferences(AppMessenger.appContext).getString("userId")
                    Sentry.captureException(
                        exception,
                        CaughtExceptionEnricher(userId, exception)
                    )
                } catch (ignored: Exception) {
                }
                "Something went wrong"
            }
            ErrorResponse(responseMessage, errorBody, response.code())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ErrorResponse(e.localizedMessage ?: "Unknown error")
        }
    }

    /**
     * Forces both the token and the loan id, so a null in either throws before any request and
     * yields a message-only ErrorResponse.
     */
    suspend fun getLoanHistoryItem(authToken: String?, loanId: String?): ApiResult {
        return try {
            val response = apiService.getLoanDetailsById(authToken!!, loanId!!)
            if (response.isSuccessful) {
                val body = response.body()!!
                return SuccessResponse(body)
            }
            val errorBody = response.errorBody()?.string()
            val responseMessage = try {
                JSONObject(errorBody).getString("responseMessage")
            } catch (e: Exception) {
                // The loan id is put into the report text, so each Sentry event names the specific
                // loan whose error text failed to parse.
                val exception = ApiException(
                    "Failed to parse error response, apiEndPoint:/loan/history/${loanId}, responseCode: ${response.code()}, cause:${e.localizedMessage}",
                    e
                )
                try {
                    val userId =
                        SecurePreferences(AppMessenger.appContext).getString("userId")
                    Sentry.captureException(
                        exception,
                        CaughtExceptionEnricher(userId, exception)
                    )
                } catch (ignored: Exception) {
                }
                "Something went wrong"
            }
            ErrorResponse(responseMessage, errorBody, response.code())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ErrorResponse(e.localizedMessage ?: "Unknown error")
        }
    }

    /**
     * Passes the token unchecked and returns only the body on success. A 2xx with no body throws
     * at `!!` and is caught below.
     */
    suspend fun getBanks(authToken: String?): ApiResult {
        return try {
            val response = apiService.getBanks(authToken)
            if (response.isSuccessful) {
                val body = response.body()!!
                return SuccessResponse(body)
            }
            val errorBody = response.errorBody()?.string()
            val responseMessage = try {
                JSONObject(errorBody).getString("responseMessage")
            } catch (e: Exception) {
                val exception = ApiException(
                    "Failed to parse error response, apiEndPoint:banks, responseCode: ${response.code()}, cause:${e.localizedMessage}",
                    e
                )
                try {
                    val userId =
                        SecurePreferences(AppMessenger.appContext).getString("userId")
                    Sentry.captureException(
                        exception,
                        CaughtExceptionEnricher(userId, exception)
                    )
                } catch (ignored: Exception) {
                }
                "Something went wrong"
            }
            ErrorResponse(responseMessage, errorBody, response.code())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ErrorResponse(e.localizedMessage ?: "Unknown error")
        }
    }

    /**
     * Forces the token like getCustomerProfile, so a null token never reaches the service.
     */
    suspend fun getBankAccounts(authToken: String?): ApiResult {
        return try {
            val response = apiService.getBankAccounts(authToken!!)
            if (response.isSuccessful) {
                val body = response.body()!!
                return SuccessResponse(body)
            }
            val errorBody = response.errorBody()?.string()
            val responseMessage = try {
                JSONObject(errorBody).getString("responseMessage")
            } catch (e: Exception) {
                val exception = ApiException(
                    "Failed to parse error response, apiEndPoint:/customer/bank-accounts, responseCode: ${response.code()}, cause:${e.localizedMessage}",
                    e
                )
                try {
                    val userId =
                        SecurePreferences(AppMessenger.appContext).getString("userId")
                    Sentry.captureException(
                        exception,
                        CaughtExceptionEnricher(userId, exception)
                    )
                } catch (ignored: Exception) {
                }
                "Something went wrong"
            }
            ErrorResponse(responseMessage, errorBody, response.code())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ErrorResponse(e.localizedMessage ?: "Unknown error")
        }
    }

    /**
     * Sends a LoanSummaryRequest under a guarded token. The same request type also drives
     * getKeyFactStatement and getSanctionLetter further down.
     */
    suspend fun acceptLoanOffer(authToken: String?, body: LoanSummaryRequest?): ApiResult {
        return try {
            val response =
                if (authToken == null) null else apiService.acceptLoanOffer(authToken, body)
            if (response?.isSuccessful == true) {
                return SuccessResponse(response.body()!!)
            }
            val errorBody = response?.errorBody()?.string()
            val responseMessage = try {
                JSONObject(errorBody).getString("responseMessage")
            } catch (e: Exception) {
                val exception = ApiException(
                    "Failed to parse error response, apiEndPoint:loan-offer/acceptance, responseCode: ${response?.code()}, cause:${e.localizedMessage}",
                    e
                )
                try {
                    val userId =
                        SecurePreferences(AppMessenger.appContext).getString("userId")
                    Sentry.captureException(
                        exception,
                        CaughtExceptionEnricher(userId, exception)
                    )
                } catch (ignored: Exception) {
                }

                "Something went wrong"
            }
            ErrorResponse(responseMessage, errorBody, response?.code())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ErrorResponse(e.localizedMessage ?: "Unknown error")
        }
    }

    /**
     * Takes only the token. A null token skips the pay-in call and yields a null-code
     * ErrorResponse.
     */
    suspend fun initiatePayin(authToken: String?): ApiResult {
        return try {
            val response =
                if (authToken == null) null else apiService.initiatePayIn(authToken)
            if (response?.isSuccessful == true) {
                return SuccessResponse(response.body()!!)
            }
            val errorBody = response?.errorBody()?.string()
            val responseMessage = try {
                JSONObject(errorBody).getString("responseMessage")
            } catch (e: Exception) {
                val exception = ApiException(
                    "Failed to parse error response, apiEndPoint:payin/initiate, responseCode: ${response?.code()}, cause:${e.localizedMessage}",
                    e
                )
                try {
                    val userId =
                        SecurePreferences(AppMessenger.appContext).getString("userId")
                    Sentry.captureException(
                        exception,
                        CaughtExceptionEnricher(userId, exception)
                    )
                } catch (ignored: Exception) {
                }

                "Something went wrong"
            }
            ErrorResponse(responseMessage, errorBody, response?.code())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ErrorResponse(e.localizedMessage ?: "Unknown error")
        }
    }

    // ------------------------------
    // fetch loan agreement
    // ------------------------------
    suspend fun getLoanAgreement(authToken: String?): ApiResult {
        // Guards the token and returns the agreement response body on success. A non-JSON error
        // reply is reported under the LOAN_AGREEMENT view endpoint.
        return try {
            val response =
                if (authToken == null) null else apiService.viewLoanAgreement(authToken)
            if (response?.isSuccessful == true) {
                return SuccessResponse(response.body()!!)
            }
            val errorBody = response?.errorBody()?.string()
            val responseMessage = try {
                JSONObject(errorBody).getString("responseMessage")
            } catch (e: Exception) {
                val exception = ApiException(
                    "Failed to parse error response, apiEndPoint:loan-document/view/LOAN_AGREEMENT, responseCode: ${response?.code()}, cause:${e.localizedMessage}",
                    e
                )
                try {
                    val userId =
                        SecurePreferences(AppMessenger.appContext).getString("userId")
                    Sentry.captureException(
                        exception,
                        CaughtExceptionEnricher(userId, exception)
                    )
                } catch (ignored: Exception) {
                }
                "Something went wrong"
            }
            ErrorResponse(responseMessage, errorBody, response?.code())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ErrorResponse(e.localizedMessage ?: "Unknown error")
        }
    }

    // ------------------------------
    // fetch key fact statement
    // ------------------------------
    suspend fun getKeyFactStatement(
        authToken: String?,
        body: LoanSummaryRequest?
    ): ApiResult {
        // Sends the same LoanSummaryRequest shape as acceptLoanOffer. A null token makes no
        // request and ends in the generic message with a null code.
        return try {
            val response =
                if (authToken == null) null else apiService.viewKeyFactStatement(authToken, body)
            if (response?.isSuccessful == true) {
                return SuccessResponse(response.body()!!)
            }
            val errorBody = response?.errorBody()?.string()
            val responseMessage = try {
                JSONObject(errorBody).getString("responseMessage")
            } catch (e: Exception) {
                val exception = ApiException(
                    "Failed to parse error response, apiEndPoint:loan-document/view/KEY_FACT_STATEMENT, responseCode: ${response?.code()}, cause:${e.localizedMessage}",
                    e
                )
                try {
                    val userId =
                        SecurePreferences(AppMessenger.appContext).getString("userId")
                    Sentry.captureException(
                        exception,
                        CaughtExceptionEnricher(userId, exception)
                    )
                } catch (ignored: Exception) {
                }
                "Something went wrong"
            }
            ErrorResponse(responseMessage, errorBody, response?.code())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ErrorResponse(e.localizedMessage ?: "Unknown error")
        }
    }

    // ------------------------------
    // fetch sanction letter
    // ------------------------------
    suspend fun getSanctionLetter(
        authToken: String?,
        body: LoanSummaryRequest?
    ): ApiResult {
        // Has the same guard and mapping as getKeyFactStatement; only the service method and the
        // report label differ.
        return try {
            val response =
                if (authToken == null) null else apiService.viewSanctionLetter(authToken, body)
            if (response?.isSuccessful == true) {
                return SuccessResponse(response.body()!!)
            }
            val errorBody = response?.errorBody()?.string()
            val responseMessage = try {
                JSONObject(errorBody).getString("responseMessage")
            } catch (e: Exception) {
                val exception = ApiException(
                    "Failed to parse error response, apiEndPoint:loan-document/view/SANCTION_LETTER, responseCode: ${response?.code()}, cause:${e.localizedMessage}",
                    e
                )
                try {
                    val userId =
                        SecurePreferences(AppMessenger.appContext).getString("userId")
                    Sentry.captureException(
                        exception,
                        CaughtExceptionEnricher(userId, exception)
                    )
                } catch (ignored: Exception) {
                }
                "Something went wrong"
            }
            ErrorResponse(responseMessage, errorBody, response?.code())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ErrorResponse(e.localizedMessage ?: "Unknown error")
        }
    }

    /**
     * Guards the token and returns only the body. Worked case: a 404 with {"responseMessage":"Not
     * found"} returns ErrorResponse("Not found", that text, 404).
     */
    suspend fun getDisbursalDetails(authToken: String?): ApiResult {
        return try {
            val response =
                if (authToken == null) null else apiService.getDisbursalDetails(authToken)
            if (response?.isSuccessful == true) {
                return SuccessResponse(response.body()!!)
            }
            val errorBody = response?.errorBody()?.string()
            val responseMessage = try {
                JSONObject(errorBody).getString("responseMessage")
            } catch (e: Exception) {
                val exception = ApiException(
                    "Failed to parse error response, apiEndPoint:loan/get-disbursal-details, responseCode: ${response?.code()}, cause:${e.localizedMessage}",
                    e
                )
                try {
                    val userId =
                        SecurePreferences(AppMessenger.appContext).getString("userId")
                    Sentry.captureException(
                        exception,
                        CaughtExceptionEnricher(userId, exception)
                    )
                } catch (ignored: Exception) {
                }
                "Something went wrong"
            }
            ErrorResponse(responseMessage, errorBody, response?.code())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ErrorResponse(e.localizedMessage ?: "Unknown error")
        }
    }

    /**
     * Has the same shape as getDisbursalDetails for the loan-details endpoint.
     */
    suspend fun getLoanDetails(authToken: String?): ApiResult {
        return try {
            val response =
                if (authToken == null) null else apiService.getLoanDetails(authToken)
            if (response?.isSuccessful == true) {
                return SuccessResponse(response.body()!!)
            }
            val errorBody = response?.errorBody()?.string()
            val responseMessage = try {
                JSONObject(errorBody).getString("responseMessage")
            } catch (e: Exception) {
                val exception = ApiException(
                    "Failed to parse error response, apiEndPoint:loan/get-loan-details, responseCode: ${response?.code()}, cause:${e.localizedMessage}",
                    e
                )
                try {
                    val userId =
                        SecurePreferences(AppMessenger.appContext).getString("userId")
                    Sentry.captureException(
                        exception,
                        CaughtExceptionEnricher(userId, exception)
                    )
                } catch (ignored: Exception) {
                }
                "Something went wrong"
            }
            ErrorResponse(responseMessage, errorBody, response?.code())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ErrorResponse(e.localizedMessage ?: "Unknown error")
        }
    }

    // ------------------------------
    // move back from okyc
    // ------------------------------
    suspend fun moveBackFromOkyc(authToken: String?): ApiResult {
        // Guards the token and returns the headers alongside the body on success, like the other
        // workflow-step calls.
        return try {
            val response =
                if (authToken == null) null else apiService.moveBackToOkyc(authToken)
            if (response?.isSuccessful == true) {
                val header = response.headers().toMap()
                return SuccessResponse(response.body()!!, header)
            }
            val errorBody = response?.errorBody()?.string()
            val responseMessage = try {
                JSONObject(errorBody).getString("responseMessage")
            } catch (e: Exception) {
                val exception = ApiException(
                    "Failed to parse error response, apiEndPoint:customer/move-back-from/authenticate-okyc, responseCode: ${response?.code()}, cause:${e.localizedMessage}",
                    e
                )
                try {
                    val userId =
                        SecurePreferences(AppMessenger.appContext).getString("userId")
                    Sentry.captureException(
                        exception,
                        CaughtExceptionEnricher(userId, exception)
                    )
                } catch (ignored: Exception) {
                }
                "Something went wrong"
            }
            ErrorResponse(responseMessage, errorBody, response?.code())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ErrorResponse(e.localizedMessage ?: "Unknown error")
        }
    }

    // ------------------------------
    // move back from confirm pan
    // ------------------------------
    suspend fun moveBackFromConfirmPan(authToken: String?): ApiResult {
        // Mirrors moveBackFromOkyc for the confirm-pan step, including the header copy on success.
        return try {
            val response =
                if (authToken == null) null else apiService.moveBackToConfirmPan(authToken)
            if (response?.isSuccessful == true) {
                val header = response.headers().toMap()
                return SuccessResponse(response.body()!!, header)
            }
            val errorBody = response?.errorBody()?.string()
            val responseMessage = try {
                JSONObject(errorBody).getString("responseMessage")
            } catch (e: Exception) {
                val exception = ApiException(
                    "Failed to parse error response, apiEndPoint:customer/move-back-from/confirm-pan, responseCode: ${response?.code()}, cause:${e.localizedMessage}",
                    e
                )
                try {
                    val userId =
                        SecurePreferences(AppMessenger.appContext).getString("userId")
                    Sentry.captureException(
                        exception,
                        CaughtExceptionEnricher(userId, exception)
                    )
                } catch (ignored: Exception) {
                }
                "Something went wrong"
            }
            ErrorResponse(responseMessage, errorBody, response?.code())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ErrorResponse(e.localizedMessage ?: "Unknown error")
        }
    }

    // ------------------------------
    // app version
    // ------------------------------
    suspend fun getAppVersion(): ApiResult {
        // This is the only method that uses authApi. It takes no token and otherwise maps the
        // reply exactly like initiateOtp.
        return try {
            val response = authApi.getAppVersion()
            if (response.isSuccessful) {
                val body = response.body()!!
                return SuccessResponse(body)
            }
            val errorBody = response.errorBody()?.string()
            val responseMessage = try {
                JSONObject(errorBody).getString("responseMessage")
            } catch (e: Exception) {
                val exception = ApiException(
                    "Failed to parse error response, apiEndPoint:auth/app-version, responseCode: ${response.code()}, cause:${e.localizedMessage}",
                    e
                )
                try {
                    val userId =
                        SecurePreferences(AppMessenger.appContext).getString("userId")
                    Sentry.captureException(
                        exception,
                        CaughtExceptionEnricher(userId, exception)
                    )
                } catch (ignored: Exception) {
                }
                "Something went wrong"
            }
            ErrorResponse(responseMessage, errorBody, response.code())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ErrorResponse(e.localizedMessage ?: "Unknown error")
        }
    }

    // ------------------------------
    // fetch SSL config
    // ------------------------------
    suspend fun fetchSslConfig(): ApiResult {
        // This is the only method that uses sslRemoteConfigApi, and the only one that sends
        // nothing to Sentry when the parse fails. Its fallback includes the status code instead: a
        // 503 with non-JSON text gives ErrorResponse("SSL config fetch failed (503)", that text,
        // 503).
        return try {
            val response = sslRemoteConfigApi.fetchSslConfig()
            // As in scoreFaceMatch, a 2xx without a body is not treated as success. With no error
            // text, such a reply ends as ErrorResponse("SSL config fetch failed (200)", null,
            // 200).
            if (response.isSuccessful && response.body() != null) {
                return SuccessResponse(response.body()!!)
            }
            val errorBody = response.errorBody()?.string()
            val responseMessage = try {
                JSONObject(errorBody).getString("responseMessage")
            } catch (e: Exception) {
                "SSL config fetch failed (${response.code()})"
            }
            ErrorResponse(responseMessage, errorBody, response.code())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // Transport failures without a message fall back to "SSL config network error".
            // Cancellation is still rethrown on the line above.
            ErrorResponse(e.localizedMessage ?: "SSL config network error")
        }
    }
}
