// Stand-in for DataStore's storage connection as R8 left it, closed by androidx/room/c_2.kt kind 14; not reached by any job. Only the members called.
package datastore;

public class StoreConnection {
    public void close() {
    }
}
