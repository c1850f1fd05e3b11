// Stand-in for WorkManager's namespaced JobScheduler lookup as R8 left it, called by
// unnamed/DispatchingAction.kt kind 8; not reached by any job. Only the members called.
package jobs;

import android.app.job.JobScheduler;
import android.content.Context;

public final class JobSchedulerCompat {
    public static JobScheduler namespacedScheduler(Context context) {
        return (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }
}
