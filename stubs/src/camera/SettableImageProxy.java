// Stand-in for CameraX's SettableImageProxy as R8 left it (camera.SettableImageProxy): the image with a set
// size and image info; named by app/cache/network/MultiTypeWrapper.kt; not reached by any job. Only the members called.
package camera;

import android.util.Size;
import app.cache.network.ImageInfoAdapter;
import app.media.ImageInfoData;

public class SettableImageProxy implements ImageProxy {
    public final ImageProxy image;
    public final Size size;
    public final ImageInfoAdapter info;

    public SettableImageProxy(ImageProxy image, Size size, ImageInfoAdapter info) {
        this.image = image;
        this.size = size;
        this.info = info;
    }

    @Override
    public int getWidth() {
        return size.getWidth();
    }

    @Override
    public int getHeight() {
        return size.getHeight();
    }

    @Override
    public ImageInfoData getImageInfo() {
        return info.data;
    }
}
