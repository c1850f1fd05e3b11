/*
 * Runs one of several background jobs, chosen by the integer mode. Mode 0 wipes the secure
 * preferences and restarts the app at MobileNumberActivity as a fresh task. Mode 1 pushes stored
 * app locales into the framework once, on API 33+. Mode 2 runs mode 3 on a separate one-thread
 * executor. Mode 3, or any other value, writes the ART profile through ProfileInstaller.
 */
package com.teldatec.utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.app.LocaleManager
import android.os.Build
import android.os.LocaleList
import androidx.core.os.LocaleListCompat
import androidx.profileinstaller.ProfileInstaller
import com.teldatec.ui.MobileNumberActivity
import storage.SecurePreferences
import java.lang.ref.WeakReference
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class BackgroundTask(private val context: Context,private val mode: Int): Runnable {
    override fun run() {
        when(mode){
            0 ->{
                val context = context.applicationContext
                // Clearing the whole preference file removes every stored key, including userId,
                // before the login screen opens.
                SecurePreferences(context!!).getPreferences().edit().clear().apply()
                val mainActivity = Intent(context, MobileNumberActivity::class.java)
                // NEW_TASK is required when starting an activity from the application context
                // rather than from an activity. CLEAR_TASK drops the existing back stack, so the
                // user cannot navigate back into the cleared session.
                mainActivity.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                context.startActivity(mainActivity)
            }
            1 ->{
                // On API 33+ hands the stored app locales to the framework once, then marks the sync as done
                val context = context
                val THRESHOLD_TIRAMISU = 33
                if (Build.VERSION.SDK_INT >= THRESHOLD_TIRAMISU) {
                    // The enabled state of this component serves as the "already synced" marker.
                    // Once the component is enabled at the end of this branch, later runs skip the
                    // whole sync.
                    val component = ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService")
                    val state = context.packageManager.getComponentEnabledSetting(component)
                    if (state != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        // Get the LocaleManager from the context of the first live delegate for API 33+
                        val localeManager = if (Build.VERSION.SDK_INT >= THRESHOLD_TIRAMISU) {
                            var systemService: Any? = null
                            // Walks the weak references in order and skips entries that were
                            // cleared or whose g0 is null. The locale service comes from the first
                            // entry that has a context; if none has one, the result falls back to
                            // an empty list.
                            val iterator = k.p_2.Y.iterator()
                            while (iterator.hasNext()) {
                                val delegate = (iterator.next() as WeakReference<*>).get() as k.p_2? ?: continue
                                val delegateContext = (delegate as k.b0_2).g0 ?: continue
                                systemService = delegateContext.getSystemService("locale")
                                break
                            }
                            systemService?.let { LocaleListCompat.wrap((it as LocaleManager).applicationLocales) }
                        } else {
                            k.p_2.i
                        } ?: LocaleListCompat.getEmptyLocaleList() // Fallback if null

                        // An empty list means the framework holds no per-app locales yet. The
                        // language tags returned by t2.d_2.h are then applied. Locales the
                        // framework already holds are left untouched.
                        if (Build.VERSION.SDK_INT >= THRESHOLD_TIRAMISU && localeManager.isEmpty) {
                            val app = t2.d_2.h(context)
                            val systemManager = context.getSystemService("locale")
                            if (systemManager != null) {
                                (systemManager as LocaleManager).applicationLocales = LocaleList.forLanguageTags(app)
                            }
                        }
                        // DONT_KILL_APP keeps the process alive while the component state changes.
                        context.packageManager.setComponentEnabledSetting(
                            component,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP
                        )
                    }
                }
                // Set after the branch on every SDK level, including below 33 where no sync was
                // attempted.
                k.p_2.X = true
            }
            2 ->{
                // The pool has core size 0, at most 1 thread and zero keep-alive. Queued tasks
                // therefore run one at a time on a single worker, which exits as soon as it goes
                // idle.
                val executor = ThreadPoolExecutor(0,1,0L,TimeUnit.MILLISECONDS,
                    LinkedBlockingQueue<Runnable>())
                executor.execute(BackgroundTask(context,3))
            }
            else -> {
                ProfileInstaller.writeProfile(context)
            }
        }
    }
}
