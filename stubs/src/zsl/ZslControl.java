// Stand-in for a CameraX camera2 internal (zero-shutter-lag control; R8 renamed it), read by
// app/events/DispatchTask.kt onImageAvailable, not reached by any job. Only the member read.
package zsl;

public class ZslControl {
    public Object ringBuffer;
}
