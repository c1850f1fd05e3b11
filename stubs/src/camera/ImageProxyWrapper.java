// Stand-in for the face SDK's camera frame wrapper (vendor, not served), read by app/dispatch/TaggedDelegate.kt analyze; not reached by any job. Only the members called.
package camera;

public class ImageProxyWrapper {
    public CameraImage image;

    public CameraImage getImage() {
        return image;
    }

    public void close() {
        if (image != null) {
            image.close();
        }
    }
}
