/*
 * Caches the last security check result for five minutes, first in memory and then in secure
 * preferences. saveSecurityStatus writes both layers with the current time. getSecurityStatus
 * tries memory, then preferences, then returns a NONE result. isBlockingThreat decides whether a
 * threat level blocks, under the fixed enforcement mode.
 */
package com.teldatec.utils

import android.content.Context
import security.DialogResult
import security.SecurityLevel
import storage.SecurePreferences

object SecurityStatusCache {
    internal var cachedResult: DialogResult? = null
    internal var cachedAt: Long = 0L

    private val enforcementLevel: EnforcementMode = EnforcementMode.STANDARD

    fun getSecurityStatus(context: Context): DialogResult {
        val currentTime = System.currentTimeMillis()

        // 5 * 60 * 1000 is 300000 ms. A result cached 299999 ms ago is still returned; one cached
        // 300000 ms ago is not.
        if (cachedResult != null && currentTime - cachedAt < 5 * 60 * 1000) {
            return cachedResult!!
        }

        val prefs = SecurePreferences(context)
        val savedThreatLevel = prefs.getString("security_threat_level")
        // A missing or non-numeric timestamp becomes 0, which makes the stored entry count as
        // expired.
        val savedTimestamp = prefs.getString("security_last_check")?.toLongOrNull() ?: 0L

        return if (savedThreatLevel != null && currentTime - savedTimestamp < 5 * 60 * 1000) {
            val threatLevel = try {
                // An unrecognised stored name maps to NONE instead of throwing.
                SecurityLevel.valueOf(savedThreatLevel)
            } catch (_: Exception) {
                SecurityLevel.NONE
            }

            val isRooted = prefs.getString("security_is_rooted")?.toBoolean() ?: false
            val failedChecks = prefs.getString("security_failed_checks")?.toIntOrNull() ?: 0

            val result = DialogResult(
                isRooted = isRooted,
                level = threatLevel,
                failedChecks = failedChecks,
                checks = emptyList()
            )

            cachedResult = result
            // The memory entry keeps the stored check time rather than now. For example, a check
            // saved 4 minutes ago stays valid in memory for only one more minute.
            cachedAt = savedTimestamp
            result
        } else {
            // This fallback is not cached, so each call re-reads preferences until a new status is
            // saved.
            DialogResult(false, SecurityLevel.NONE, emptyList(), 0)
        }
    }

    fun saveSecurityStatus(context: Context, result: DialogResult) {
        cachedResult = result
        cachedAt = System.currentTimeMillis()

        val prefs = SecurePreferences(context)
        prefs.putString("security_threat_level", result.level.name)
        prefs.putString("security_failed_checks", result.failedChecks.toString())
        prefs.putString("security_is_rooted", result.isRooted.toString())
        prefs.putString("security_last_check", cachedAt.toString())
    }

    fun isBlockingThreat(threatLevel: SecurityLevel): Boolean {
        // enforcementLevel is fixed at STANDARD, so only HIGH and CRITICAL block.
        return when (enforcementLevel) {
            EnforcementMode.TESTING -> false
            EnforcementMode.LENIENT -> false
            EnforcementMode.STANDARD -> threatLevel == SecurityLevel.HIGH || threatLevel == SecurityLevel.CRITICAL
            // Enum comparison follows declaration order, so this matches MEDIUM and every level
            // declared after it.
            EnforcementMode.STRICT -> threatLevel >= SecurityLevel.MEDIUM
        }
    }
}
