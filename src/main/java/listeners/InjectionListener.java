/*
 * Hilt injection step for one activity, run from its first context-available callback. It builds
 * the activity's generated component, then casts that component to the entry-point interface
 * chosen by kind. The flag limits this to one run per listener. Kinds without their own case, such
 * as 10, fall through to SplashEntryPoint.
 */
package listeners;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

import app.aadhaar.RepaymentDashboardEntryPoint;
import app.aadhaar.RepaymentSummaryEntryPoint;
import app.aadhaar.SplashEntryPoint;
import app.aadhaar.TechnicalIssueEntryPoint;
import app.aadhaar.VideoKycEntryPoint;
import app.aadhaar.VkycStatusEntryPoint;
import app.aadhaar.WelcomeEntryPoint;
import app.ui.callbacks.BankAccountsEntryPoint;
import app.ui.callbacks.DigilockerStatusEntryPoint;
import app.ui.callbacks.LoanAgreementEntryPoint;
import app.ui.callbacks.LoanHistoryEntryPoint;
import app.ui.callbacks.MarkForClosureEntryPoint;
import app.ui.callbacks.PaymentSuccessEntryPoint;
import app.ui.callbacks.ProfileEntryPoint;
import app.ui.callbacks.LoanStatementEntryPoint;
import app.ui.callbacks.LoanStepEntryPoint;
import app.ui.callbacks.MobileNumberEntryPoint;
import app.ui.callbacks.OtpEntryPoint;
import app.ui.callbacks.PennyDropEntryPoint;
import app.ui.callbacks.PermissionEntryPoint;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Injects a Hilt activity once, when its context becomes available (the pattern of
 * SecureActivityInjector): the activity component is cast to the screen's injector, kind =
 * screen (15 TechnicalIssue ... 28 Splash).
 */
public final class InjectionListener implements OnContextAvailableListener {
    /**
     * The cast in onContextAvailable needs this activity to be a Hilt GeneratedComponentManager,
     * or it throws ClassCastException.
     */
    public final ComponentActivity activity;
    /**
     * Kinds 9, 11 to 27 and 29 each have their own case in the switch; every other value takes the
     * default branch.
     */
    public final int kind;
    /**
     * Set only once, and never reset here.
     */
    public boolean injected = false;

    public InjectionListener(ComponentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (injected) {
            return;
        }
        // The flag is set before the component is built, so a second callback returns at once even
        // if the first one threw partway.
        injected = true;
        // The component is used only as the target of the cast chosen below, and nothing is stored
        // from it.
        Object component = ((GeneratedComponentManager<?>) activity).generatedComponent();
        // Each cast throws ClassCastException if the component does not implement that screen's
        // entry point, so a wrong kind fails here at injection time. The value getClass() returns
        // is not kept.
        switch (kind) {
            case 9: ((MarkForClosureEntryPoint) component).getClass(); break;
            case 11: ((PaymentSuccessEntryPoint) component).getClass(); break;
            case 12: ((ProfileEntryPoint) component).getClass(); break;
            case 13: ((RepaymentDashboardEntryPoint) component).getClass(); break;
            case 14: ((RepaymentSummaryEntryPoint) component).getClass(); break;
            case 29: ((LoanHistoryEntryPoint) component).getClass(); break;
            case 15: ((TechnicalIssueEntryPoint) component).getClass(); break;
            case 16: ((PennyDropEntryPoint) component).getClass(); break;
            case 17: ((VideoKycEntryPoint) component).getClass(); break;
            case 18: ((VkycStatusEntryPoint) component).getClass(); break;
            case 19: ((WelcomeEntryPoint) component).getClass(); break;
            case 20: ((BankAccountsEntryPoint) component).getClass(); break;
            case 21: ((DigilockerStatusEntryPoint) component).getClass(); break;
            case 22: ((LoanAgreementEntryPoint) component).getClass(); break;
            case 23: ((LoanStatementEntryPoint) component).getClass(); break;
            case 24: ((LoanStepEntryPoint) component).getClass(); break;
            case 25: ((MobileNumberEntryPoint) component).getClass(); break;
            case 26: ((OtpEntryPoint) component).getClass(); break;
            case 27: ((PermissionEntryPoint) component).getClass(); break;
            // Kind 10, kind 28 and any value not listed above all arrive here.
            default: ((SplashEntryPoint) component).getClass(); break;
        }
    }
}
