/*
 * Retrofit interface whose single suspend call requests the service root with a JSON format query.
 */
package com.teldatec.utils

import retrofit2.http.GET

interface IpService2 {
    @GET("?format=json")
    suspend fun fetchIp(): Any
}
