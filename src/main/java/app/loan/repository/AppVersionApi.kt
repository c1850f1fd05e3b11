/*
 * Retrofit call that fetches app update info as a raw Response.
 */
package app.loan.repository

import com.teldatec.models.AppUpdate
import retrofit2.Response
import retrofit2.http.GET

interface AppVersionApi {
    @GET("auth/app-version")
    suspend fun getAppVersion(): Response<AppUpdate>
}
