// Stand-in for androidx.core's FontRequestWorker pending-replies table (package-private in androidx.core),
// read by listeners/ListenerDispatcher.kt kind 1. Not reached by any job.
package listeners;

import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;

public final class PendingRequests {
    public static final Object lock = new Object();
    public static final SimpleArrayMap<String, ArrayList<Object>> pending = new SimpleArrayMap<>();
}
