// Stand-in for the private (R8-renamed) members of a Sentry integration that app/pdf/ui/SwitchRunnable
// reads; the served Sentry class keeps them private, so the stand-in lives in its own package with only
// the members used. It does no library work.
package sentryinternals;

import io.sentry.android.core.SentryAndroidOptions;

public class AnrIntegration {
    public static class Lock {
        public AutoCloseable a() {
            return () -> { };
        }
    }

    public final Lock i = new Lock();
    public boolean e;

    public void g(SentryAndroidOptions options) {
    }
}
