// Stand-in for a CameraX camera2 internal (the camera manager's callback map and handler; R8 renamed
// it), used by app/kyc/KycStepHandler.kt; not reached by any job.
package compat;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

public class CallbackRegistry {
    public final Map<Object, Object> callbacks = new HashMap<>();
    public final Handler handler;

    public CallbackRegistry(Handler handler) {
        this.handler = handler;
    }
}
