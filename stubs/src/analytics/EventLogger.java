// Stand-in for Firebase Analytics' event logger as R8 left it (analytics.EventLogger), used by app/dispatch/TaggedDelegate.kt logEvent; not reached by any job. Only the members called.
package analytics;

public class EventLogger {
    public AnalyticsService service;

    public AnalyticsService.Scheduler scheduler() {
        return service.scheduler;
    }
}
