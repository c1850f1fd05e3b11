// Stand-in for Firebase Analytics' config flags as R8 left them (analytics.ConfigFlags), read by app/dispatch/TaggedDelegate.kt; not reached by any job. Only the members called.
package analytics;

public final class ConfigFlags {
    public static final Object pendingUriTimeout = 3600000L;
}
