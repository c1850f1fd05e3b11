// Stand-in for CameraX's FutureCallback as R8 left it (futures.FutureCallback), implemented by
// app/cache/network/MultiTypeWrapper.kt; not reached by any job.
package futures;

public interface FutureCallback {
    void onSuccess(Object result);

    void onFailure(Throwable t);
}
