// Stand-in for room-runtime's RoomSQLiteQuery as R8 left it (renamed members; internal or restricted in the served
// library), whose lambda androidx/room/c_2.kt runs; not reached by any job. Only the members called.
package roominternals;

public class RoomSQLiteQuery {
    public static Object g(RoomSQLiteQuery query, sqlite.DbStatement statement) {
        return kotlin.Unit.INSTANCE;
    }
}
