package com.teldatec.utils

import android.content.Context
import android.os.Debug
import security.DialogResult
import security.SecurityLevel
import java.io.File

/**
 * The forced device check behind SecureBaseActivity's security status (MultiModeSuspendLambda
 * mode 3): su binaries (root), Frida (AntiFridaUtil) and an attached debugger. Frida is CRITICAL,
 * root HIGH ("rooted or modified"), a debugger alone MEDIUM.
 */
class DeviceSecurityCheck(private val context: Context, private val source: Any?, private val kind: Int) {

    fun forceCheckSecurityStatus(): DialogResult {
        val failed = ArrayList<String>()
        val rooted = SU_PATHS.any { File(it).exists() }
        if (rooted) failed.add("root")
        if (AntiFridaUtil.detectFrida(context)) failed.add("frida")
        if (Debug.isDebuggerConnected()) failed.add("debugger")
        val level = when {
            "frida" in failed -> SecurityLevel.CRITICAL
            rooted -> SecurityLevel.HIGH
            failed.isNotEmpty() -> SecurityLevel.MEDIUM
            else -> SecurityLevel.NONE
        }
        return DialogResult(isRooted = rooted, level = level, checks = failed, failedChecks = failed.size)
    }

    private companion object {
        val SU_PATHS = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk", "/data/local/xbin/su")
    }
}
