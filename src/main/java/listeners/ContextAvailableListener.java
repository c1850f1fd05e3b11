package listeners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.ui.callbacks.CkycEntryPoint;

import com.teldatec.ui.ActivityCKYC;

/**
 * Injects ActivityCKYC once, when its context becomes available (kind 4, the only one the code
 * names): the activity component is cast to the screen's injector.
 */
public final class ContextAvailableListener implements OnContextAvailableListener {
    public final ActivityCKYC activity;
    public final int kind;

    public ContextAvailableListener(ActivityCKYC activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (activity.injected) {
            return;
        }
        activity.injected = true;
        ((CkycEntryPoint) activity.generatedComponent()).getClass();
    }
}
