// Stand-in for a CameraX camera2 internal (a capture session; R8 renamed it), used by app/kyc/KycStepHandler.kt; not reached
// by any job.
package camera;

public class CaptureSession {
}
