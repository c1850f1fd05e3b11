// Stand-in for CameraX's image info values as R8 left them (app.media.ImageInfoData), named by app/cache/network/MultiTypeWrapper.kt; not reached by any job. Only the members called.
package app.media;

import capture.TagBundle;

public class ImageInfoData {
    public final Object extra;
    public final TagBundle tags;
    public final long timestamp;

    public ImageInfoData(Object extra, TagBundle tags, long timestamp) {
        this.extra = extra;
        this.tags = tags;
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
