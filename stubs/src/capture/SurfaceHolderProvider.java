// Stand-in for a CameraX surface-holder provider as R8 left it (capture.SurfaceHolderProvider), implemented by
// app/cache/network/MultiTypeWrapper.kt; not reached by any job.
package capture;

public interface SurfaceHolderProvider {
    MultiStateSuspendLambda getSurfaceHolder();
}
