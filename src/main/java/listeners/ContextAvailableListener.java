package listeners;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Injects a Hilt activity once, when its context becomes available (the pattern of
 * InjectionListener / SecureActivityInjector) for the screens whose injectors have no members:
 * building the activity component is the whole injection. kind = the screen (1 AccountDisbursal,
 * 2 BankAccountDetails, 3 BankList, 5 FinalDisbursal, 6 LoanRejection, 7 LoanSelecter,
 * 8 LoanSummary, others on other screens).
 */
public final class ContextAvailableListener implements OnContextAvailableListener {
    public final ComponentActivity activity;
    public final int kind;
    public boolean injected = false;

    public ContextAvailableListener(ComponentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (injected) {
            return;
        }
        injected = true;
        ((GeneratedComponentManager<?>) activity).generatedComponent();
    }
}
