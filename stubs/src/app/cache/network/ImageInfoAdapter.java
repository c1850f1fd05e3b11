// Stand-in for CameraX's immutable image info as R8 left it (app.cache.network.ImageInfoAdapter), named by app/cache/network/MultiTypeWrapper.kt; not reached by any job. Only the members called.
package app.cache.network;

import app.media.ImageInfoData;

public class ImageInfoAdapter {
    public final ImageInfoData data;

    public ImageInfoAdapter(ImageInfoData data) {
        this.data = data;
    }
}
