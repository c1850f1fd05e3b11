// Stand-in for the DigiTap face-liveness SDK (ai.digitap.faceclient, a vendor AAR no registry serves):
// the frame helper its camera analyzer calls. The stand-in hands the frame on unchanged.
package ai.digitap.faceclient.utils;

import android.graphics.Bitmap;

public final class BitmapTools {
    private BitmapTools() {
    }

    public static Bitmap process(Bitmap bitmap, int value) {
        return bitmap;
    }
}
