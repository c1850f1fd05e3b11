// Stand-in for room-runtime's RoomConnectionManager as R8 left it (renamed members; internal or restricted in the served
// library), whose lambda androidx/room/c_2.kt runs; not reached by any job. Only the members called.
package roominternals;

public class RoomConnectionManager {
    public static Object a(RoomConnectionManager manager, sqlitesupport.SupportDb db) {
        return kotlin.Unit.INSTANCE;
    }
}
