package com.teldatec.utils

import android.content.Context
import kotlin.coroutines.Continuation

object IpManager {
    var cachedPublicIp: String? = null

    suspend fun fetchAndCachePublicIp(context: Context) {
        val ip = IpUtils.getPublicIp(context)
        if (ip != null) {
            cachedPublicIp = ip
        } else {
            // null means no fetch has finished yet, and "Unavailable" means the last fetch found
            // nothing.
            cachedPublicIp = "Unavailable"
        }
    }

    /**
     * The compiled-continuation form the merged coroutine bodies call (MultiStateSuspendLambda
     * kind 17): runs the fetch with [continuation] and returns COROUTINE_SUSPENDED or its result.
     */
    @Suppress("UNCHECKED_CAST")
    fun fetchAndCachePublicIp(context: Context, continuation: Any?): Any? =
        (suspend { fetchAndCachePublicIp(context) } as (Continuation<Unit>) -> Any?)(continuation as Continuation<Unit>)
}
