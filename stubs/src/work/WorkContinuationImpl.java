// Stand-in for WorkManager's WorkContinuationImpl as R8 left it, read by unnamed/DispatchingAction.kt kind 7;
// not reached by any job. Only the members called.
package work;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WorkContinuationImpl {
    private WorkManagerImpl workManagerImpl;
    private List<String> ids;

    public WorkManagerImpl getWorkManagerImpl() {
        return workManagerImpl;
    }

    public List<String> getIds() {
        return ids;
    }

    public static Set<String> collectAllIds(WorkContinuationImpl continuation) {
        return new HashSet<>();
    }
}
