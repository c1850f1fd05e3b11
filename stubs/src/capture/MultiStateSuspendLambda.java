// Stand-in for a CameraX surface holder type as R8 left it (capture.MultiStateSuspendLambda), returned by
// app/cache/network/MultiTypeWrapper.kt; not reached by any job. Nothing is called on it.
package capture;

public interface MultiStateSuspendLambda {
}
