// Stand-in for WorkManager's WorkManagerImpl as R8 left it, read by unnamed/DispatchingAction.kt kinds 7/8;
// not reached by any job. Only the members called.
package work;

import android.content.Context;

public class WorkManagerImpl {
    private Context context;
    private WorkDatabase workDatabase;
    private Object configuration;
    private Object workTaskExecutor;

    public Context getContext() {
        return context;
    }

    public WorkDatabase getWorkDatabase() {
        return workDatabase;
    }

    public Object getConfiguration() {
        return configuration;
    }

    public Object getWorkTaskExecutor() {
        return workTaskExecutor;
    }
}
