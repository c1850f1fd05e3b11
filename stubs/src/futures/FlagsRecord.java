// Stand-in for CameraX's ListFuture as R8 left it (futures.FlagsRecord): the completer its resolver sets once;
// named by app/cache/network/MultiTypeWrapper.kt; not reached by any job. Only the members called.
package futures;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public class FlagsRecord {
    public CallbackToFutureAdapter.Completer<Object> completer;
}
