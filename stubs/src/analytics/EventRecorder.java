// Stand-in for Firebase Analytics' client-side event recorder as R8 left it (analytics.EventRecorder), used by
// app/dispatch/TaggedDelegate.kt kind 10; not reached by any job. Only the members called.
package analytics;

import android.os.Bundle;

public class EventRecorder {
    public void logEvent(String origin, String name, Bundle params) {
    }
}
