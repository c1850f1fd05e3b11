// Stand-in for the face SDK's camera image (vendor, not served), read and closed by app/dispatch/TaggedDelegate.kt; not reached by any job. Only the members called.
package camera;

public class CameraImage {
    public int format;
    public Object[] planes = new Object[0];

    public int getFormat() {
        return format;
    }

    public Object[] planes() {
        return planes;
    }

    public void close() {
    }
}
