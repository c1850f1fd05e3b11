// Stand-in for Firebase Analytics' consent status as R8 left it (analytics.ConsentStatus), used by app/dispatch/TaggedDelegate.kt; not reached by any job. Only the members called.
package analytics;

public enum ConsentStatus {
    UNINITIALIZED, DENIED, GRANTED
}
