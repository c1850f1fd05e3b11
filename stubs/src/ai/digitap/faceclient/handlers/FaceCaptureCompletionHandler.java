// Stand-in for the DigiTap face-liveness SDK (ai.digitap.faceclient, a vendor AAR no registry serves):
// the capture result callback the app implements.
package ai.digitap.faceclient.handlers;

import org.json.JSONObject;

import ai.digitap.faceclient.exception.DTException;

public interface FaceCaptureCompletionHandler {
    void onResult(DTException e, JSONObject result);
}
