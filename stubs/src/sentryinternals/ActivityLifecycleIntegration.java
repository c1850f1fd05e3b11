// Stand-in for the private (R8-renamed) members of a Sentry integration that app/pdf/ui/SwitchRunnable
// reads; the served Sentry class keeps them private, so the stand-in lives in its own package with only
// the members used. It does no library work.
package sentryinternals;

import io.sentry.f1_2;

public class ActivityLifecycleIntegration {
    public static void j(f1_2 first, f1_2 second) {
    }
}
