/*
 * Puts one of four suspend jobs behind a single run() call, chosen by mode: an IP lookup through
 * IpUtils, a plain suspend block, draining a Flow, or a security refresh for a SecureBaseActivity.
 * The input is cast to the type its mode expects, so a mismatched pair throws ClassCastException
 * at run time.
 */
package com.teldatec.utils

import com.teldatec.ui.SecureBaseActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext

internal class MultiModeSuspendLambda(
    private val input: Any?,
    private val mode: Int,
) {
    /**
     * A bare block always gets mode 1.
     */
    constructor(block: suspend () -> Unit) : this(block, 1)

    suspend fun run(): Any? =
        when (mode) {
            0 -> IpUtils.fetchFromService(input as IpService)
            1 -> (input as suspend () -> Unit).invoke()
            // Collects only for side effects, so emitted values are dropped.
            2 -> (input as Flow<*>).collect()
            else -> refreshSecurityStatus(input as SecureBaseActivity)
        }

    private suspend fun refreshSecurityStatus(self: SecureBaseActivity) {
        try {
            val cached = SecurityStatusCache.getSecurityStatus(self)
            val last = SecurityStatusCache.cachedResult
            // Re-check when nothing is cached, the cache is at least five minutes old or the cached level blocks.
            if (last == null || System.currentTimeMillis() - SecurityStatusCache.cachedAt >= 300000L ||
                SecurityStatusCache.isBlockingThreat(cached.level)
            ) {
                // The check runs on Dispatchers.IO and replaces the cache. An alert appears only
                // when the level blocks and the activity is still resumed.
                val result = withContext(Dispatchers.IO) { DeviceSecurityCheck(self, null, 1).forceCheckSecurityStatus() }
                SecurityStatusCache.saveSecurityStatus(self, result)
                if (SecureBaseActivity.isSecurityLevelBlocking(self, result.level) && self.isResumed) {
                    self.showSecurityAlert(result)
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops. Other failures are dropped,
            // and finally clears isRefreshing in every case.
            throw e
        } catch (ignored: Exception) {
        } finally {
            self.isRefreshing = false
        }
    }
}
