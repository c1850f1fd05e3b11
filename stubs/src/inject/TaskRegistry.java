// Stand-in for a library registry of pending tasks (R8 renamed it) that app/kyc/KycStepHandler.kt (onComplete) updates; not
// reached by any job.
package inject;

import java.util.HashSet;
import java.util.Set;

import tasks.PendingTask;

public class TaskRegistry {
    public final Object lock = new Object();
    public final Set<PendingTask> pendingTasks = new HashSet<>();
}
