/*
 * Uncaught-exception handler that records a crash to Firebase Crashlytics and to Sentry, tagging
 * the Sentry event with the stored user id. It then passes the exception to whichever default
 * handler existed when it was constructed.
 */
package com.teldatec.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.teldatec.TeldaTecApp
import io.sentry.Sentry
import io.sentry.protocol.User
import io.sentry.IScope
import storage.SecurePreferences

class CrashReportingHandler (val app: TeldaTecApp): Thread.UncaughtExceptionHandler {
    private var defaultHandler: Thread.UncaughtExceptionHandler? = null

    init {
        // Captured at construction, so the instance must be created before it is installed as the
        // default. Otherwise it would forward to itself.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
    }

    override fun uncaughtException(thread: Thread, exception: Throwable) {
        try {
            FirebaseCrashlytics.getInstance().recordException(exception)

            val userId: String?


            userId = SecurePreferences(app).getString("userId")
            Sentry.captureException(exception) { scope: IScope ->

                try {
                    val user = User()
                    user.id = userId
                    scope.setUser(user)
                } catch (_: Exception) {

                }
            }
        } catch (e: Exception) {
        } finally {
            // Runs even if reporting throws, so the previous handler's normal crash handling still
            // happens.
            defaultHandler?.uncaughtException(thread, exception)
        }
    }
}
