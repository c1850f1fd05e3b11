// Stand-in for room-runtime's CoroutinesRoom as R8 left it (renamed members; internal or restricted in the served
// library), whose lambda androidx/room/c_2.kt runs; not reached by any job. Only the members called.
package roominternals;

public class CoroutinesRoom {
    public static Object a(java.util.concurrent.Callable<?> callable, sqlite.DbConnection connection) throws Exception {
        return callable.call();
    }
}
