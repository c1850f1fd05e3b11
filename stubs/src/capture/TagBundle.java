// Stand-in for CameraX's TagBundle as R8 left it (capture.TagBundle), named by app/cache/network/MultiTypeWrapper.kt; not reached by any job. Only the members called.
package capture;

public class TagBundle {
    public static final TagBundle EMPTY = new TagBundle();
}
