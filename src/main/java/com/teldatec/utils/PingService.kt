/*
 * Retrofit endpoint that sends a GET to the base URL's root and returns the raw response body as a
 * String.
 */
package com.teldatec.utils

import retrofit2.http.GET

interface PingService {

    @GET("/")
    suspend fun ping(): String
}
