// Stand-in for CameraX's ImageReaderProxy.OnImageAvailableListener as R8 left it (capture.ImageAvailableListener),
// named by app/cache/network/MultiTypeWrapper.kt; not reached by any job. Only the members called.
package capture;

public interface ImageAvailableListener {
    void onImageAvailable(ImageReaderProxy reader);
}
