// Stand-in for an R8-renamed or private library internal that app/cache/network/EventHelper names
// (no served library holds it under this name); only the members EventHelper uses. It does no library work.
package app.media;

import android.os.Bundle;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Holds fixed values for its callers: isEnabled and Config.isFeatureEnabled always return false,
 * the Level, EventLogger and Identity methods do nothing, and the require checks throw
 * IllegalStateException only when given null.
 */
public class MeasurementRuntime {
    public static class Referrer {
        public String value;

        public String read() {
            return value;
        }
    }

    public static class State {
        public final AtomicLong lastActiveTime = new AtomicLong();
        public final AtomicLong sessionId = new AtomicLong();
        public final AtomicBoolean sessionStartPending = new AtomicBoolean();
        public final Referrer sessionReferrer = new Referrer();
        public long sessionTimeoutMillis = 1800000L;

        public boolean isSessionExpired(long now) {
            return now - lastActiveTime.get() > sessionTimeoutMillis;
        }
    }

    public static class Level {
        public void log(String message) {
        }

        public void logWithValue(Object value, String message) {
        }
    }

    public static class Logger {
        public final Level verbose = new Level();

        public String logTag() {
            return "FA";
        }
    }

    public static class EventLogger {
        public void setUserProperty(long timestamp, Object value, String origin, String name) {
        }

        public void logEvent(String origin, String name, Bundle params, long timestamp, long elapsedRealtime) {
        }
    }

    public static class Config {
        public boolean isFeatureEnabled(String appId, Object flag) {
            return false;
        }
    }

    public static class Identity {
        public void reset() {
        }
    }

    public final State state = new State();
    public final Logger logger = new Logger();
    public final EventLogger eventLogger = new EventLogger();
    public final Config config = new Config();
    private final Identity identity = new Identity();

    public boolean isEnabled() {
        return false;
    }

    public Identity identity() {
        return identity;
    }

    public static void requireState(Object state) {
        if (state == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void requireLogger(Object logger) {
        requireState(logger);
    }

    public static void requireComponent(Object component) {
        requireState(component);
    }
}
