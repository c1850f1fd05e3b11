/*
 * Finds the device's public IP address. getPublicIp first checks that the active network reports
 * validated internet access, then tries each entry of ipServices in order through
 * fetchFromService, giving each up to 8 seconds. The first non-null answer is returned. If every
 * service fails, it reports the failure through AppMessenger and returns null.
 */
package com.teldatec.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.GET

object IpUtils {

    /**
     * The list order is the order of attempts, and each URL appears twice. If both services fail,
     * each is tried once more: at most four attempts, so up to 32 seconds of timeouts.
     */
    private val ipServices = listOf(
        IpService("https://api.ipify.org/", "ipify"),
        IpService("https://checkip.amazonaws.com/", "checkip"),
        IpService("https://api.ipify.org/", "ipify"),
        IpService("https://checkip.amazonaws.com/", "checkip")
        )

    /**
     * The Gson builder parses ipify's JSON object; the scalars builder below returns checkip's
     * body as a raw String.
     */
    private val gsonRetrofitBuilder = Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create())

    private val scalarRetrofitBuilder = Retrofit.Builder()
        .addConverterFactory(ScalarsConverterFactory.create())

    /**
     * Runs on the IO dispatcher. An unknown type, or a response without a body such as a non-2xx
     * reply, gives null, and the loop then moves to the next service.
     */
    internal suspend fun fetchFromService(service: IpService): String? = withContext(Dispatchers.IO) {
        when (service.type) {
            "ipify" -> {
                val retrofit = gsonRetrofitBuilder.baseUrl(service.baseUrl).build()
                retrofit.create(IpAddressFetcher::class.java)
                    .getPublicIpAddress()
                    .body()?.ip
            }
            "checkip" -> {
                val retrofit = scalarRetrofitBuilder.baseUrl(service.baseUrl).build()
                // trim strips surrounding whitespace, such as a trailing newline in the plain-text
                // answer.
                retrofit.create(PlainIpFetcher::class.java)
                    .getPublicIpAddress()
                    .body()?.trim()
            }
            else -> null
        }
    }

    suspend fun getPublicIp(context: Context): String? {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, it returns null at once, without trying any service or reporting
        // an error.
        val network = connectivityManager.activeNetwork ?: return null
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        if (capabilities == null || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ||
            !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            return null
        }

        for (service in ipServices) {
            try {
                // A timeout also yields null, the same as an empty answer; any non-null value
                // returns from getPublicIp immediately.
                withTimeoutOrNull(8000) {
                    fetchFromService(service)
                }?.let { return it }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Try next service
            }
        }
        // ipServices.size is 4 here.
        AppMessenger.reportMessage( "IP Fetch Error: All services failed, Tried ${ipServices.size} services", "ip_fetch_failed")
        return null
    }
}

/** A public-IP service: its base URL and the form of its answer ("ipify" JSON, "checkip" text). */
data class IpService(val baseUrl: String, val type: String)

/** ipify's JSON answer, {"ip": "..."}. */
interface IpAddressFetcher {
    @GET("?format=json")
    suspend fun getPublicIpAddress(): Response<IpAddress>

    /**
     * Nullable, so a reply without an "ip" field gives null instead of failing.
     */
    data class IpAddress(val ip: String?)
}

/** checkip's plain-text answer. */
interface PlainIpFetcher {
    @GET("?format=json")
    suspend fun getPublicIpAddress(): Response<String>
}
