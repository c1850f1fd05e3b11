package com.teldatec.utils

import android.content.Context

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
}
