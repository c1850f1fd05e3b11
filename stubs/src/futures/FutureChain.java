// Stand-in for CameraX's FutureChain as R8 left it (futures.FutureChain): the completer its resolver sets once;
// named by app/cache/network/MultiTypeWrapper.kt; not reached by any job. Only the members called.
package futures;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public class FutureChain {
    public CallbackToFutureAdapter.Completer<Object> completer;
}
