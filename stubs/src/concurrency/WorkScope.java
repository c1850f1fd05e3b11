// Stand-in for a DataStore scope holder (R8 renamed it concurrency.WorkScope) read by androidx/room/c_2.kt
// kind 15; not reached by any job. Only the members called.
package concurrency;

import kotlin.coroutines.CoroutineContext;

public class WorkScope {
    public CoroutineContext coroutineContext;

    public CoroutineContext context() {
        return coroutineContext;
    }
}
