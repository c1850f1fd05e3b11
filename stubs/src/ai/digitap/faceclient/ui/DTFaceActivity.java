// Stand-in for the DigiTap face-liveness SDK (ai.digitap.faceclient, a vendor AAR no registry serves):
// its capture activity. There is no camera behind it: on start it writes a small JPEG to the cache
// directory and answers the handler with a live, passing liveness result naming that file.
package ai.digitap.faceclient.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import ai.digitap.faceclient.config.DTFaceConfig;
import ai.digitap.faceclient.exception.DTException;
import ai.digitap.faceclient.handlers.FaceCaptureCompletionHandler;

public class DTFaceActivity extends FragmentActivity {
    private static final String EXTRA_CLIENT_REF_ID = "client_ref_id";
    private static FaceCaptureCompletionHandler handler;
    /** Test code only: one liveness flag of api_response (e.g. "is_live") to answer the other way, as a real capture may. */
    public static String testFailingFlag;

    public static void start(Activity activity, DTFaceConfig config, FaceCaptureCompletionHandler completionHandler) {
        if (activity == null) {
            return;
        }
        handler = completionHandler;
        activity.startActivity(new Intent(activity, DTFaceActivity.class)
                .putExtra(EXTRA_CLIENT_REF_ID, config.getClientRefId()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String refId = getIntent().getStringExtra(EXTRA_CLIENT_REF_ID);
        try {
            File image = new File(getCacheDir(), "dtfl_selfie_" + refId + ".jpg");
            Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.GRAY);
            try (FileOutputStream out = new FileOutputStream(image)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            JSONObject apiResponse = new JSONObject()
                    .put("is_live", true)
                    .put("liveness_confidence", 0.98)
                    .put("is_person_image_blurry", false)
                    .put("person_image_correctly_identified", true)
                    .put("eye_closed", false)
                    .put("is_face_aligned", true)
                    .put("is_low_light_image", false)
                    .put("multiple_face_detected", false)
                    .put("is_face_occluded", false)
                    .put("occlusion_confidence", 0.01)
                    .put("has_mask", false)
                    .put("mask_confidence", 0.01);
            if (testFailingFlag != null) apiResponse.put(testFailingFlag, !apiResponse.getBoolean(testFailingFlag));
            JSONObject result = new JSONObject()
                    .put("live", "yes")
                    .put("liveness-prediction-confidence", "0.98")
                    .put("face-aligned", "yes")
                    .put("api_response", apiResponse);
            sendBackResult(null, new JSONObject()
                    .put("imageUri", image.getAbsolutePath())
                    .put("croppedImageUri", image.getAbsolutePath())
                    .put("reqId", refId)
                    .put("result", result));
        } catch (IOException | JSONException e) {
            sendBackResult(new DTException(DTException.DigiTapSdkErrorCode.CAMERA_LAUNCH_FAILED, String.valueOf(e.getMessage())), null);
        }
    }

    public void sendBackResult(DTException e, JSONObject result) {
        FaceCaptureCompletionHandler h = handler;
        handler = null;
        if (h != null) {
            h.onResult(e, result);
        }
        finish();
    }
}
