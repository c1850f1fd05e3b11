/*
 * Runs a one-time injection step for two Hilt-generated activity bases once the activity's context
 * is available. The kind picks the class the stored SecureBaseActivity is cast to: 0 for
 * VideokycStatusActivity, any other value for WebViewVkyc, so a mismatched pairing fails with
 * ClassCastException.
 */
package app.ui.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.teldatec.ui.Hilt_VideokycStatusActivity;
import com.teldatec.ui.Hilt_WebViewVkyc;
import com.teldatec.ui.SecureBaseActivity;
import com.teldatec.ui.VideokycStatusActivity;
import com.teldatec.ui.WebViewVkyc;

public final class SecureActivityInjector implements OnContextAvailableListener {
    public final int kind;
    public final SecureBaseActivity activity;

    public SecureActivityInjector(SecureBaseActivity secureBaseActivity, int i) {
        this.kind = i;
        this.activity = secureBaseActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        switch (this.kind) {
            case 0:
                Hilt_VideokycStatusActivity hilt_VideokycStatusActivity = (VideokycStatusActivity) this.activity;
                // The injected flag makes repeat callbacks return at once; it is set before the
                // component lookup, so the step runs at most once per activity.
                if (hilt_VideokycStatusActivity.injected) {
                    return;
                }
                hilt_VideokycStatusActivity.injected = true;
                ((VideokycStatusEntryPoint) hilt_VideokycStatusActivity.generatedComponent()).getClass();
                break;
            default:
                // Same single-run pattern as kind 0, using the WebViewVkyc flag and its own entry
                // point interface.
                Hilt_WebViewVkyc hilt_WebViewVkyc = (WebViewVkyc) this.activity;
                if (hilt_WebViewVkyc.injected) {
                    return;
                }
                hilt_WebViewVkyc.injected = true;
                ((WebVkycEntryPoint) hilt_WebViewVkyc.generatedComponent()).getClass();
                break;
        }
    }
}
