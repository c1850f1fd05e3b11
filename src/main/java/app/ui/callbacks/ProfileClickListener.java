/*
 * Routes clicks on the profile screen to other screens by kind. Kinds 1, 6, 8 and the default open
 * WebViewActivity with a header string and a URL taken from one of the activity's customer fields;
 * 0, 3 and 7 open ActivityLegal, StatementActivity and ActivityHelp with fields passed as URL
 * extras; 4 and 5 open the bank accounts and communication preferences screens with no extras; 2
 * acts as a back press. Fields are read at click time, so later updates on the activity are picked
 * up.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

import com.teldatec.R;
import com.teldatec.ui.ActivityCommunicationPreferences;
import com.teldatec.ui.ActivityHelp;
import com.teldatec.ui.ActivityLegal;
import com.teldatec.ui.ActivityProfile;
import com.teldatec.ui.BankAccountsActivity;
import com.teldatec.ui.StatementActivity;
import com.teldatec.ui.WebViewActivity;

public final class ProfileClickListener implements View.OnClickListener {
    public final int kind;
    public final ActivityProfile activity;

    public ProfileClickListener(ActivityProfile activityProfile, int i) {
        this.kind = i;
        this.activity = activityProfile;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ActivityProfile activityProfile = this.activity;
        switch (this.kind) {
            case 0:
                int i = ActivityProfile.PAGE_SIZE_UNUSED;
                activityProfile.getClass();
                // customerId travels under privacy_policy_url and customerPhone under tnc_url, so
                // for the legal screen these fields must hold those page addresses.
                activityProfile.startActivity(new Intent(activityProfile, (Class<?>) ActivityLegal.class).putExtra("privacy_policy_url", activityProfile.customerId).putExtra("tnc_url", activityProfile.customerPhone));
                break;
            case 1:
                int i2 = ActivityProfile.PAGE_SIZE_UNUSED;
                activityProfile.getClass();
                // The deleting-account page loads whatever customerPan holds as its web_url.
                activityProfile.startActivity(new Intent(activityProfile, (Class<?>) WebViewActivity.class).putExtra("header", activityProfile.getResources().getString(R.string.deleting_account)).putExtra("web_url", activityProfile.customerPan));
                break;
            case 2:
                int i3 = ActivityProfile.PAGE_SIZE_UNUSED;
                // Through the dispatcher, enabled back callbacks get the press before the
                // activity's default handling.
                activityProfile.getOnBackPressedDispatcher().onBackPressed();
                break;
            case 3:
                int i4 = ActivityProfile.PAGE_SIZE_UNUSED;
                activityProfile.getClass();
                // customerLastName is sent as contact_us_url; kind 7 sends the same field under
                // the same key to ActivityHelp.
                activityProfile.startActivity(new Intent(activityProfile, (Class<?>) StatementActivity.class).putExtra("contact_us_url", activityProfile.customerLastName));
                break;
            case 4:
                int i5 = ActivityProfile.PAGE_SIZE_UNUSED;
                activityProfile.getClass();
                activityProfile.startActivity(new Intent(activityProfile, (Class<?>) BankAccountsActivity.class));
                break;
            case 5:
                int i6 = ActivityProfile.PAGE_SIZE_UNUSED;
                activityProfile.getClass();
                activityProfile.startActivity(new Intent(activityProfile, (Class<?>) ActivityCommunicationPreferences.class));
                break;
            case 6:
                int i7 = ActivityProfile.PAGE_SIZE_UNUSED;
                activityProfile.getClass();
                // customerAddress supplies the URL for the lending partner page.
                activityProfile.startActivity(new Intent(activityProfile, (Class<?>) WebViewActivity.class).putExtra("header", activityProfile.getResources().getString(R.string.lending_partner_header)).putExtra("web_url", activityProfile.customerAddress));
                break;
            case 7:
                int i8 = ActivityProfile.PAGE_SIZE_UNUSED;
                activityProfile.getClass();
                // customerDob is passed as faq_url and customerLastName as contact_us_url.
                activityProfile.startActivity(new Intent(activityProfile, (Class<?>) ActivityHelp.class).putExtra("faq_url", activityProfile.customerDob).putExtra("contact_us_url", activityProfile.customerLastName));
                break;
            case 8:
                int i9 = ActivityProfile.PAGE_SIZE_UNUSED;
                activityProfile.getClass();
                // customerFirstName supplies the URL for the grievance redressal policy page.
                activityProfile.startActivity(new Intent(activityProfile, (Class<?>) WebViewActivity.class).putExtra("header", activityProfile.getResources().getString(R.string.grievance_redressal_policy)).putExtra("web_url", activityProfile.customerFirstName));
                break;
            // Any kind above 8, or a negative one, ends here and opens the about-us page with
            // customerEmail as its URL.
            default:
                int i10 = ActivityProfile.PAGE_SIZE_UNUSED;
                activityProfile.getClass();
                activityProfile.startActivity(new Intent(activityProfile, (Class<?>) WebViewActivity.class).putExtra("header", activityProfile.getResources().getString(R.string.about_us_header)).putExtra("web_url", activityProfile.customerEmail));
                break;
        }
    }
}
