// Stand-in for a room support-database type R8 renamed (sqlitesupport.SupportDb) that androidx/room/c_2.kt
// casts to; not reached by any job. Only the members called.
package sqlitesupport;

public class SupportDb {
}
