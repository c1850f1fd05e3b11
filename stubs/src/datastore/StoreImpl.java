// Stand-in for DataStore's DataStoreImpl as R8 left it (its connection lazy and in-memory state cache),
// read by androidx/room/c_2.kt kind 14; not reached by any job. Only the members called.
package datastore;

import kotlin.Lazy;

public class StoreImpl {
    public Lazy<Object> connectionDelegate;
    public final MemoryCache memoryCache = new MemoryCache();

    public static class MemoryCache {
        public Object state;

        public void tryUpdate(Object newState) {
            state = newState;
        }
    }
}
