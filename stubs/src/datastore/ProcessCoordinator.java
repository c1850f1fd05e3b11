// Stand-in for DataStore's single-process coordinator as R8 left it, built by androidx/room/c_2.kt kind 15;
// not reached by any job. Only the members called.
package datastore;

import java.io.File;

import kotlin.coroutines.CoroutineContext;

public class ProcessCoordinator {
    public final CoroutineContext context;
    public final File file;

    public ProcessCoordinator(CoroutineContext context, File file) {
        this.context = context;
        this.file = file;
    }
}
