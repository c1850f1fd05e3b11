// Stand-in for a CameraX camera2 internal (the camera implementation; R8 renamed it camera.CameraController),
// used by kind 13 of app/kyc/KycStepHandler.kt; not reached by any job. Only the members called.
package camera;

import android.hardware.camera2.CameraDevice;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class CameraController {
    public final Set<CaptureSession> releasingSessions = new HashSet<>();
    public int state;
    public int errorCode;
    public CameraDevice cameraDevice;

    public void debugLog(String message, Throwable error) {
        Log.d("CameraController", message, error);
    }
}
