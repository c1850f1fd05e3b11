// Stand-in for room-runtime's RoomRawQuery as R8 left it (renamed members; internal or restricted in the served
// library), whose lambda androidx/room/c_2.kt runs; not reached by any job. Only the members called.
package roominternals;

public class RoomRawQuery {
    @SuppressWarnings("unchecked")
    public static Object b(kotlin.jvm.functions.Function1 binder, sqlite.DbStatement statement) {
        return binder.invoke(statement);
    }
}
