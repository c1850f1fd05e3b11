/*
 * Function0 that opens a legal page in WebViewActivity from the mobile number screen, passing the
 * URL given at construction under web_url. Kind 0 titles the page with the terms-and-conditions
 * header string, any other kind with the privacy policy header; both return Unit.
 */
package app.ui.callbacks;

import android.content.Intent;

import com.teldatec.R;
import com.teldatec.ui.MobileNumberActivity;
import com.teldatec.ui.WebViewActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MobileNumberLinkAction implements Function0<Unit> {
    public final int kind;
    public final MobileNumberActivity activity;
    /**
     * Fixed at construction, so each instance always opens the same page.
     */
    public final String url;

    public MobileNumberLinkAction(MobileNumberActivity mobileNumberActivity, String str, int i) {
        this.kind = i;
        this.activity = mobileNumberActivity;
        this.url = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        MobileNumberActivity mobileNumberActivity = this.activity;
        String str = this.url;
        switch (this.kind) {
            case 0:
                int i = MobileNumberActivity.INITIAL_STATE;
                mobileNumberActivity.startActivity(new Intent(mobileNumberActivity, (Class<?>) WebViewActivity.class).putExtra("header", mobileNumberActivity.getResources().getString(R.string.tnc_header)).putExtra("web_url", str));
                return Unit.INSTANCE;
            default:
                int i2 = MobileNumberActivity.INITIAL_STATE;
                mobileNumberActivity.startActivity(new Intent(mobileNumberActivity, (Class<?>) WebViewActivity.class).putExtra("header", mobileNumberActivity.getResources().getString(R.string.privacy_policy_header)).putExtra("web_url", str));
                return Unit.INSTANCE;
        }
    }
}
