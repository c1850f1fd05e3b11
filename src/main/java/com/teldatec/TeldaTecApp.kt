/*
 * Application entry point that sets up crash reporting, analytics and attribution in the main
 * process only, with start-up timing calls around that setup. A companion scope on the IO
 * dispatcher is shared for background work and cancelled on termination. Secondary processes
 * record the end of start-up and return before any SDK setup.
 */
package com.teldatec

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.firebase.analytics.FirebaseAnalytics
import com.teldatec.utils.App
import com.teldatec.utils.ContextHolder
import com.teldatec.utils.CrashReportingHandler
import com.teldatec.utils.CustomerStateRouter
import com.teldatec.utils.SslPinning
import app.di.BaseHiltApplication
import io.sentry.android.core.AndroidLogger
import io.sentry.android.core.performance.AppStartMetrics
import io.sentry.android.core.SentryAndroid
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import app.setup.AppSetupListener
import app.cache.network.EventHelper

class TeldaTecApp : BaseHiltApplication() {


    /**
     * A plain Job parent means one failing child cancels the whole scope and every other task in
     * it.
     */
    companion object {
            /**
             * A global scope that can be used to run tasks in the background.
             */
        val appScope : CoroutineScope

        init {
            appScope = CoroutineScope(Job() + Dispatchers.IO)
        }
        }

        override fun onCreate() {
            // Called before super.onCreate() so the measured start includes the base class's
            // setup.
            AppStartMetrics.onApplicationCreate(this)
            super.onCreate()

            // Both exit paths end the start-up measurement, but other processes skip all SDK
            // setup.
            if (!isMainProcess()) {
                // Skip full initialization outside the main process
                AppStartMetrics.onApplicationPostCreate(this)
                return
            }


        val appSetupListener = AppSetupListener(3);
        SentryAndroid.init(this, AndroidLogger(), appSetupListener);

        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)

        CustomerStateRouter.analytics = firebaseAnalytics

        // Replaces the process-wide default handler, so uncaught exceptions on threads without
        // their own handler reach CrashReportingHandler.
        Thread.setDefaultUncaughtExceptionHandler(CrashReportingHandler(this));
        App.initialise(this);
        LocationServices.getFusedLocationProviderClient(this)
        LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 5_000)
            .setIntervalMillis(5_000)
            .setMinUpdateIntervalMillis(5_000)
            .setMaxUpdates(Int.MAX_VALUE)
            .setMinUpdateDistanceMeters(0f)
            .build()

        val contextHolder = ContextHolder.getInstance(this)
        val appsFlyerKey = SslPinning.getAppsFlyerKey()
        val conversionListener = EventHelper(4, contextHolder)
        val context = contextHolder.contextRef.get()
        // The holder may no longer yield a context, and AppsFlyer is then neither initialised nor
        // started.
        if (context != null) {
            AppsFlyerLib.getInstance().init(appsFlyerKey, conversionListener, context)
            AppsFlyerLib.getInstance().start(context)
        }


        AppStartMetrics.onApplicationPostCreate(this)
    }

    override fun onTerminate() {
        super.onTerminate()
        // Android calls onTerminate only in emulated processes, so on devices this cancellation
        // does not run.
        appScope.cancel();
    }

    private fun isMainProcess() : Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val process = Application.getProcessName()
            return process == packageName
        } else {
            // Fallback for API levels below 28
            val pid = android.os.Process.myPid()
            val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // runningAppProcesses may be null or may not list this pid, and the resulting null
            // name counts as not the main process.
            val processName = manager.runningAppProcesses?.find { it.pid == pid }?.processName
            return processName == packageName
        }
    }

}
