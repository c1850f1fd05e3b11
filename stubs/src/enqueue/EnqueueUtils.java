// Stand-in for WorkManager's EnqueueRunnable helpers as R8 left them, called by unnamed/DispatchingAction.kt
// kind 7; not reached by any job. Only the members called.
package enqueue;

import work.WorkContinuationImpl;

public final class EnqueueUtils {
    public static final String TAG = "EnqueueRunnable";

    public static boolean addToDatabase(WorkContinuationImpl continuation) {
        return false;
    }
}
