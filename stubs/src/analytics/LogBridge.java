// Stand-in for a Firebase Analytics component holding the measurement service (analytics.LogBridge), read by
// app/dispatch/TaggedDelegate.kt logAtLevel; not reached by any job. Only the members called.
package analytics;

public class LogBridge {
    public Object service;
}
