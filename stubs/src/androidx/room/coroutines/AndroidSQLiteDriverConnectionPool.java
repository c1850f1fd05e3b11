// Stand-in for room-runtime's driver connection pool as R8 left it (not in the served room-runtime),
// called by unnamed/DispatchingAction.kt kind 4; not reached by any job. Only the members called.
package androidx.room.coroutines;

public class AndroidSQLiteDriverConnectionPool {
    public static Object g(AndroidSQLiteDriverConnectionPool pool) {
        return pool;
    }
}
