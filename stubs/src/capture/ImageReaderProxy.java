// Stand-in for CameraX's ImageReaderProxy as R8 left it (capture.ImageReaderProxy), implemented by
// app/cache/network/MultiTypeWrapper.kt; not reached by any job. Only the members that file implements.
package capture;

import android.view.Surface;
import camera.ImageProxy;
import java.util.concurrent.Executor;

public interface ImageReaderProxy {
    int getFormat();

    ImageProxy getImage();

    int getWidth();

    void close();

    int getHeight();

    Surface getSurface();

    void addListener(ImageAvailableListener listener, Executor executor);

    ImageProxy getImageInfo();

    int getRotation();

    void stop();
}
