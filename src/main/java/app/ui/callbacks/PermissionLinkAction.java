/*
 * Function0 that opens a legal page in WebViewActivity from the permission screen, passing the URL
 * given at construction under web_url. Kind 0 titles the page with the terms-and-conditions header
 * string, any other kind with the privacy policy header; both return Unit.
 */
package app.ui.callbacks;

import android.content.Intent;

import com.teldatec.R;
import com.teldatec.ui.PermissionActivity;
import com.teldatec.ui.WebViewActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PermissionLinkAction implements Function0<Unit> {
    public final int kind;
    public final PermissionActivity activity;
    /**
     * Set once in the constructor, so every call of invoke loads this same address.
     */
    public final String url;

    public PermissionLinkAction(PermissionActivity permissionActivity, String str, int i) {
        this.kind = i;
        this.activity = permissionActivity;
        this.url = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        PermissionActivity permissionActivity = this.activity;
        String str = this.url;
        switch (this.kind) {
            case 0:
                int i = PermissionActivity.DEFAULT_INT;
                permissionActivity.startActivity(new Intent(permissionActivity, (Class<?>) WebViewActivity.class).putExtra("header", permissionActivity.getResources().getString(R.string.tnc_header)).putExtra("web_url", str));
                return Unit.INSTANCE;
            default:
                int i2 = PermissionActivity.DEFAULT_INT;
                permissionActivity.startActivity(new Intent(permissionActivity, (Class<?>) WebViewActivity.class).putExtra("header", permissionActivity.getResources().getString(R.string.privacy_policy_header)).putExtra("web_url", str));
                return Unit.INSTANCE;
        }
    }
}
