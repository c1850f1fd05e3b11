// Stand-in for CameraX's ImageProxy as R8 left it (camera.ImageProxy), named by app/cache/network/MultiTypeWrapper.kt; not reached by any job. Only the members called.
package camera;

import app.media.ImageInfoData;

public interface ImageProxy {
    int getWidth();

    int getHeight();

    ImageInfoData getImageInfo();
}
