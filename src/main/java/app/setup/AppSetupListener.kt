package app.setup

import io.sentry.Sentry
import io.sentry.android.core.SentryAndroidOptions

/**
 * Sentry's options for SentryAndroid.init (kind 3 = the app start). The DSN is empty, so Sentry
 * runs disabled and sends nothing.
 */
class AppSetupListener(val kind: Int) : Sentry.OptionsConfiguration<SentryAndroidOptions> {
    override fun configure(options: SentryAndroidOptions) {
        options.dsn = ""
    }
}
