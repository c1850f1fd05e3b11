/*
 * Function0 used by the splash screen whose kind picks the step: 2 opens a VIEW intent, 3 calls
 * checkLoginState, and 0, 1, 4 and any other kind close the task stack with finishAffinity. Every
 * branch returns Unit.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.net.Uri;

import com.teldatec.ui.SplashActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SplashFinishAction implements Function0 {
    public final int kind;
    public final SplashActivity activity;

    public SplashFinishAction(SplashActivity splashActivity, int i) {
        this.kind = i;
        this.activity = splashActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        SplashActivity splashActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = SplashActivity.DEFAULT_DELAY_FLAG;
                // finishAffinity finishes this activity and the ones below it in the same task
                // that share its affinity.
                splashActivity.finishAffinity();
                return Unit.INSTANCE;
            case 1:
                int i3 = SplashActivity.DEFAULT_DELAY_FLAG;
                splashActivity.finishAffinity();
                return Unit.INSTANCE;
            case 2:
                int i4 = SplashActivity.DEFAULT_DELAY_FLAG;
                String str = splashActivity.deviceId;
                // deviceId is parsed as the URI to view; when it is null the intent is built with
                // no data at all.
                splashActivity.startActivity(new Intent("android.intent.action.VIEW", str != null ? Uri.parse(str) : null));
                return Unit.INSTANCE;
            case 3:
                int i5 = SplashActivity.DEFAULT_DELAY_FLAG;
                // Kind 3 hands control to the activity's login check instead of closing anything.
                splashActivity.checkLoginState();
                return Unit.INSTANCE;
            case 4:
                int i6 = SplashActivity.DEFAULT_DELAY_FLAG;
                splashActivity.finishAffinity();
                return Unit.INSTANCE;
            default:
                int i7 = SplashActivity.DEFAULT_DELAY_FLAG;
                splashActivity.finishAffinity();
                return Unit.INSTANCE;
        }
    }
}
