// Stand-in for a CameraX internal (camera-view's TextureView preview; the real field is package-private),
// read by app/events/DispatchTask.kt kind 1, not reached by any job. Only the member read.
package preview;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.atomic.AtomicReference;

public class TextureViewPreview {
    public final AtomicReference<CallbackToFutureAdapter.Completer<Object>> nextFrameCompleter = new AtomicReference<>();
}
