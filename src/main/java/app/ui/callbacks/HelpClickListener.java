/*
 * Dispatches clicks on the help screen by kind: 0 opens the FAQ page and 1 the contact-us page in
 * WebViewActivity, each titled from a string resource and loading a URL field of the activity,
 * while any other kind acts as a back press.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

import com.teldatec.R;
import com.teldatec.ui.ActivityHelp;
import com.teldatec.ui.WebViewActivity;

public final class HelpClickListener implements View.OnClickListener {
    public final int kind;

    public final ActivityHelp activity;

    public HelpClickListener(ActivityHelp activityHelp, int i) {
        this.kind = i;
        this.activity = activityHelp;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        ActivityHelp activityHelp = this.activity;
        switch (i) {
            // faqUrl and contactUsUrl are read at click time, not when the listener is built, so
            // values set on the activity later are the ones used.
            case 0:
                int i2 = ActivityHelp.INITIAL_STATE;
                activityHelp.getClass();
                activityHelp.startActivity(new Intent(activityHelp, (Class<?>) WebViewActivity.class).putExtra("header", activityHelp.getResources().getString(R.string.faq)).putExtra("web_url", activityHelp.faqUrl));
                break;
            case 1:
                int i3 = ActivityHelp.INITIAL_STATE;
                activityHelp.getClass();
                activityHelp.startActivity(new Intent(activityHelp, (Class<?>) WebViewActivity.class).putExtra("header", activityHelp.getResources().getString(R.string.contact_us_header)).putExtra("web_url", activityHelp.contactUsUrl));
                break;
            // Going through the dispatcher lets enabled back callbacks handle the press before the
            // default behaviour of finishing the activity.
            default:
                int i4 = ActivityHelp.INITIAL_STATE;
                activityHelp.getOnBackPressedDispatcher().onBackPressed();
                break;
        }
    }
}
