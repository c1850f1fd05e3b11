// Stand-in for a CameraX capture interface as R8 left it (capture.CaptureComponent), implemented by
// app/cache/network/MultiTypeWrapper.kt; not reached by any job. It declares nothing that file calls.
package capture;

public interface CaptureComponent {
}
