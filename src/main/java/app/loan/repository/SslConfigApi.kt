package app.loan.repository

import com.teldatec.models.SslConfigResponse

import retrofit2.Response
import retrofit2.http.GET

/**
 * Retrofit interface for fetching the SSL configuration from the backend.
 */
interface SslConfigApi {
    /**
     * Relative to the Retrofit base URL. Response exposes non-2xx statuses without throwing.
     */
    @GET("auth/v2/ssl-config")
    suspend fun fetchSslConfig(): Response<SslConfigResponse>
}
