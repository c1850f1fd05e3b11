// Stand-in for a CameraX camera2 internal (a request-complete listener; R8 renamed it), given its
// completer by app/events/DispatchTask.kt, not reached by any job. Only the member set.
package session;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public class CompletionListener {
    public CallbackToFutureAdapter.Completer<Object> completer;
}
