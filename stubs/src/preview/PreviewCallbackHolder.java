// Stand-in for a CameraX camera-view internal (a callback holding its preview; R8 renamed it), read by
// app/kyc/KycStepHandler.kt (kind 1); not reached by any job.
package preview;

public class PreviewCallbackHolder {
    public Object owner;
}
