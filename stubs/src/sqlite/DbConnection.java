// Stand-in for a room/sqlite driver type R8 renamed (sqlite.DbConnection) that androidx/room/c_2.kt casts to; not reached by any job. Only the members called.
package sqlite;

public class DbConnection {
}
