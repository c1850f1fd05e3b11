// Stand-in for a CameraX camera2 internal (a camera-device state callback that runs on an executor;
// R8 renamed it), used by app/kyc/KycStepHandler.kt; not reached by any job.
package camera;

import android.hardware.camera2.CameraDevice;

import java.util.concurrent.Executor;

public class StateCallbackWrapper extends CameraDevice.StateCallback {
    private final Executor executor;
    private final CameraDevice.StateCallback callback;

    public StateCallbackWrapper(Executor executor, CameraDevice.StateCallback callback) {
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public void onOpened(CameraDevice camera) {
        executor.execute(() -> callback.onOpened(camera));
    }

    @Override
    public void onDisconnected(CameraDevice camera) {
        executor.execute(() -> callback.onDisconnected(camera));
    }

    @Override
    public void onError(CameraDevice camera, int error) {
        executor.execute(() -> callback.onError(camera, error));
    }
}
