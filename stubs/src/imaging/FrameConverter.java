// Stand-in for the face SDK's frame-to-bitmap converter (vendor, not served), called by app/dispatch/TaggedDelegate.kt analyze; not reached by any job. Only the members called.
package imaging;

import android.graphics.Bitmap;

import camera.ImageProxyWrapper;

public final class FrameConverter {
    public static Bitmap toBitmap(ImageProxyWrapper imageProxy) {
        return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    }
}
