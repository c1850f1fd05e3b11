// Stand-in for the DigiTap face-liveness SDK's camera-session base class (its package `controller`,
// a vendor AAR no registry serves), the base of camera/CameraPreviewController.kt.
package controller;

public abstract class CameraController {
    public final int kind;

    public CameraController(int kind) {
        this.kind = kind;
    }

    public abstract void startCamera();

    public abstract void stopCamera();

    public abstract void bindCamera();

    public abstract void releaseResources();

    public abstract void shutdownSession();
}
