// Stand-in for the DigiTap face-liveness SDK (ai.digitap.faceclient, a vendor AAR no registry serves):
// the per-capture configuration. Only what the app calls.
package ai.digitap.faceclient.config;

public class DTFaceConfig {
    public enum CameraFacing { FRONT }

    String clientRefId;

    public void setClientRefId(String clientRefId) {
        this.clientRefId = clientRefId;
    }

    public String getClientRefId() {
        return clientRefId;
    }
}
