// Stand-in for a CameraX camera-view internal (the TextureView preview; R8 renamed it), read by app/kyc/KycStepHandler.kt
// (kind 1); not reached by any job.
package previewview;

public class TexturePreview {
    public Object resultListener;
}
