// Stand-in for the DigiTap face-liveness SDK (ai.digitap.faceclient, a vendor AAR no registry serves):
// SDK initialisation. The stand-in contacts no server; it only keeps the configuration.
package ai.digitap.faceclient.sdk;

import android.app.Activity;

import ai.digitap.faceclient.config.DTFLConfig;

public final class DigiTapFL {
    private static DTFLConfig config;

    private DigiTapFL() {
    }

    public static void init(Activity activity, DTFLConfig config, String key, String secret) {
        DigiTapFL.config = config;
    }
}
