// Stand-in for the DigiTap face-liveness SDK (ai.digitap.faceclient, a vendor AAR no registry serves):
// the SDK init configuration. Only what the app calls.
package ai.digitap.faceclient.config;

import ai.digitap.faceclient.utils.DigiTapEnvironment;

public class DTFLConfig {
    private DigiTapEnvironment environment;

    public void setDigiTapEnvironment(DigiTapEnvironment environment) {
        this.environment = environment;
    }
}
