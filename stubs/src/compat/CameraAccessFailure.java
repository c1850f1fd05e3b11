// Stand-in for a CameraX camera2 internal (its camera-access exception; R8 renamed it), thrown by
// app/kyc/KycStepHandler.kt; not reached by any job.
package compat;

import android.hardware.camera2.CameraAccessException;

public class CameraAccessFailure extends Exception {
    public CameraAccessFailure(CameraAccessException cause) {
        super(cause);
    }
}
