// Stand-in for CameraX's closeable image proxy as R8 left it (camera.CloseableProxy), named by app/cache/network/MultiTypeWrapper.kt; not reached by any job. Only the members called.
package camera;

public interface CloseableProxy {
    void close();
}
