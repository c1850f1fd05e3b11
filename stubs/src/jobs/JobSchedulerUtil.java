// Stand-in for WorkManager's SystemJobScheduler helpers as R8 left them, called by unnamed/DispatchingAction.kt
// kind 8; not reached by any job. Only the members called.
package jobs;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;

import java.util.List;

public final class JobSchedulerUtil {
    public static final String TAG = "SystemJobScheduler";

    public static List<JobInfo> getPendingJobs(Context context, JobScheduler scheduler) {
        return scheduler.getAllPendingJobs();
    }

    public static void cancelJob(JobScheduler scheduler, int id) {
        scheduler.cancel(id);
    }
}
