// Stand-in for WorkManager's Schedulers helper as R8 left it, called by unnamed/DispatchingAction.kt kinds 7/8;
// not reached by any job. Only the members called.
package work;

public final class Schedulers {
    public static void schedule(Object configuration, WorkDatabase database, Object executor) {
    }
}
