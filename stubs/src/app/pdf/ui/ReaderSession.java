// Stand-in for CameraX's wrapped image reader as R8 left it (app.pdf.ui.ReaderSession), named by app/cache/network/MultiTypeWrapper.kt; not reached by any job. Only the members called.
package app.pdf.ui;

import android.view.Surface;
import camera.ImageProxy;
import capture.ImageAvailableListener;
import java.util.concurrent.Executor;

public interface ReaderSession {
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
