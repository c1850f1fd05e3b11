/*
 * Function0 for the welcome screen: kind 0 continues the activity's permission sequence, any other
 * kind asks its view model to update the customer workflow using the activity's auth token.
 */
package app.ui.callbacks;

import com.teldatec.ui.ActivityWelcome;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WelcomeAction implements Function0<Unit> {
    public final int kind;
    public final ActivityWelcome activity;

    public WelcomeAction(ActivityWelcome activityWelcome, int i) {
        this.kind = i;
        this.activity = activityWelcome;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        int i = this.kind;
        ActivityWelcome activityWelcome = this.activity;
        switch (i) {
            case 0:
                int i2 = ActivityWelcome.initialStep;
                activityWelcome.requestNextPermission();
                return Unit.INSTANCE;
            default:
                int i3 = ActivityWelcome.initialStep;
                // The token is read when invoked, so the view model gets the activity's current
                // value rather than one captured at construction.
                activityWelcome.getViewModel().updateCustomerWorkFlow(activityWelcome.getAuthToken());
                return Unit.INSTANCE;
        }
    }
}
