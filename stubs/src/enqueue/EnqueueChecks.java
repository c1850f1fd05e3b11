// Stand-in for WorkManager's enqueue limit check as R8 left it, called by unnamed/DispatchingAction.kt kind 7;
// not reached by any job. Only the members called.
package enqueue;

import work.WorkContinuationImpl;
import work.WorkDatabase;

public final class EnqueueChecks {
    public static void checkLimits(WorkDatabase database, Object configuration, WorkContinuationImpl continuation) {
    }
}
