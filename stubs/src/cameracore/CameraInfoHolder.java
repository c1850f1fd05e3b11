// Stand-in for a CameraX internal (camera info; R8 renamed it), a constructor argument in app/kyc/KycStepHandler.kt (kind 14);
// not reached by any job.
package cameracore;

public class CameraInfoHolder {
}
