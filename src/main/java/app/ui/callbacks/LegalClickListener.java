/*
 * Dispatches clicks on the legal screen by kind: 0 opens the privacy policy and 1 the
 * terms-and-conditions page in WebViewActivity, each titled from a string resource and loading a
 * URL field of the activity, while any other kind acts as a back press.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

import com.teldatec.R;
import com.teldatec.ui.ActivityLegal;
import com.teldatec.ui.WebViewActivity;

public final class LegalClickListener implements View.OnClickListener {
    public final int kind;

    public final ActivityLegal activity;

    public LegalClickListener(ActivityLegal activityLegal, int i) {
        this.kind = i;
        this.activity = activityLegal;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        ActivityLegal activityLegal = this.activity;
        switch (i) {
            // privacyPolicyUrl and tncUrl are read at click time, so values set on the activity
            // after the listener is built are used.
            case 0:
                int i2 = ActivityLegal.INITIAL_STATE;
                activityLegal.getClass();
                activityLegal.startActivity(new Intent(activityLegal, (Class<?>) WebViewActivity.class).putExtra("header", activityLegal.getResources().getString(R.string.privacy_policy_header)).putExtra("web_url", activityLegal.privacyPolicyUrl));
                break;
            case 1:
                int i3 = ActivityLegal.INITIAL_STATE;
                activityLegal.getClass();
                activityLegal.startActivity(new Intent(activityLegal, (Class<?>) WebViewActivity.class).putExtra("header", activityLegal.getResources().getString(R.string.tnc_header)).putExtra("web_url", activityLegal.tncUrl));
                break;
            // Routing through the dispatcher lets enabled back callbacks take the press before the
            // default behaviour runs.
            default:
                int i4 = ActivityLegal.INITIAL_STATE;
                activityLegal.getOnBackPressedDispatcher().onBackPressed();
                break;
        }
    }
}
