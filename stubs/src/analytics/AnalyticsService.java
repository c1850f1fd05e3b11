// Stand-in for Firebase Analytics' measurement service as R8 left it (analytics.AnalyticsService: logger,
// preferences, config, worker scheduler), read by app/dispatch/TaggedDelegate.kt; not reached by any job. Only the members called.
package analytics;

public class AnalyticsService {
    public final Logger logger = new Logger();
    public final Prefs prefs = new Prefs();
    public final Config config = new Config();
    public final Scheduler scheduler = new Scheduler();
    public boolean suspended;

    public static void checkActive(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void checkInitialized(Object component) {
        checkActive(component);
    }

    public boolean isSuspended() {
        return suspended;
    }

    public static class Logger {
        public final LogChannel errorLog = new LogChannel();
        public final LogChannel verboseLog = new LogChannel();
        public final LogChannel serviceErrorLog = new LogChannel();
        public final LogChannel internalErrorLog = new LogChannel();
        public final LogChannel infoLog = new LogChannel();
        public final LogChannel serviceWarningLog = new LogChannel();
        public final LogChannel internalWarningLog = new LogChannel();
        public final LogChannel warningLog = new LogChannel();
        public final LogChannel debugLog = new LogChannel();
    }

    public static class Prefs {
        public final LongPref pendingUriTime = new LongPref();
        public final StringPref pendingUri = new StringPref();
    }

    public static class LongPref {
        private long value;

        public long get() {
            return value;
        }

        public void set(long value) {
            this.value = value;
        }
    }

    public static class StringPref {
        private String value;

        public String get() {
            return value;
        }

        public void set(String value) {
            this.value = value;
        }
    }

    public static class Config {
        public long getLong(String appId, Object flag) {
            return flag instanceof Long ? (Long) flag : 0L;
        }
    }

    public static class Scheduler {
        /**
         * In this stub the check does nothing; Firebase's measurement scheduler throws when called
         * off its worker thread.
         */
        public void assertOnWorker() {
        }

        /**
         * Runs the task at once on the calling thread in this stub; Firebase's scheduler queues it
         * for its own worker thread.
         */
        public void post(Runnable runnable) {
            runnable.run();
        }
    }
}
