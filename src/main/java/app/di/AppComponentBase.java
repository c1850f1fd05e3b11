/*
 * Member-free base that ActivityCImpl and ViewModelCImpl both extend, so either can be cast to
 * every entry point listed here. Hilt's entry-point lookup casts a component to the requested
 * interface. Dropping an interface from this list therefore makes that cast throw
 * ClassCastException for any screen that asks for it.
 */
package app.di;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import app.lifecycle.AppComponentEntryPoint;
import app.ui.callbacks.AadharInitiateEntryPoint;
import app.ui.callbacks.AadharOtpEntryPoint;
import app.ui.callbacks.AccountDisburalEntryPoint;
import app.ui.callbacks.ActivityEntryPoint;
import app.ui.callbacks.BankAccountsEntryPoint;
import app.ui.callbacks.BankListEntryPoint;
import app.ui.callbacks.CkycEntryPoint;
import app.ui.callbacks.ConfirmAadharEntryPoint;
import app.ui.callbacks.ConfirmPanEntryPoint;
import app.ui.callbacks.DashboardEntryPoint;
import app.ui.callbacks.DigiLockerEntryPoint;
import app.ui.callbacks.DigilockerStatusEntryPoint;
import app.ui.callbacks.FinalDisbursalEntryPoint;
import app.ui.callbacks.LoanAgreementEntryPoint;
import app.ui.callbacks.LoanHistoryEntryPoint;
import app.ui.callbacks.LoanRejectionEntryPoint;
import app.ui.callbacks.LoanStatementEntryPoint;
import app.ui.callbacks.LoanStepEntryPoint;
import app.ui.callbacks.LoanSummaryEntryPoint;
import app.ui.callbacks.MarkForClosureEntryPoint;
import app.ui.callbacks.MobileNumberEntryPoint;
import app.ui.callbacks.OtpEntryPoint;
import app.ui.callbacks.PanVerificationEntryPoint;
import app.ui.callbacks.PaymentSuccessEntryPoint;
import app.ui.callbacks.PennyDropEntryPoint;
import app.ui.callbacks.PermissionEntryPoint;
import app.ui.callbacks.PersonalDetailsEntryPoint;
import app.ui.callbacks.ProfileEntryPoint;
import app.ui.callbacks.SecureEntryPoint;
import app.ui.callbacks.VideokycStatusEntryPoint;
import app.ui.callbacks.WebVkycEntryPoint;

/**
 * Every abstract method these interfaces declare must be implemented by each concrete subclass.
 * FragmentComponentBuilderEntryPoint is met by fragmentComponentBuilder(), which ActivityCImpl and
 * ViewModelCImpl both implement by returning a FragmentCBuilder. GeneratedComponent marks the type
 * as a Hilt component, and AppComponentEntryPoint adds the app's own lifecycle entry point.
 */
public abstract class AppComponentBase implements AadharInitiateEntryPoint,
        AadharOtpEntryPoint,
        AccountDisburalEntryPoint,
        BankAccountsEntryPoint,
        BankListEntryPoint,
        CkycEntryPoint,
        ConfirmAadharEntryPoint,
        ConfirmPanEntryPoint,
        DashboardEntryPoint,
        DigiLockerEntryPoint,
        DigilockerStatusEntryPoint,
        FinalDisbursalEntryPoint,
        LoanAgreementEntryPoint,
        LoanHistoryEntryPoint,
        LoanRejectionEntryPoint,
        LoanStatementEntryPoint,
        LoanStepEntryPoint,
        LoanSummaryEntryPoint,
        MarkForClosureEntryPoint,
        MobileNumberEntryPoint,
        OtpEntryPoint,
        SecureEntryPoint,
        PanVerificationEntryPoint,
        PennyDropEntryPoint,
        PaymentSuccessEntryPoint,
        PermissionEntryPoint,
        ActivityEntryPoint,
        PersonalDetailsEntryPoint,
        ProfileEntryPoint,
        VideokycStatusEntryPoint,
        WebVkycEntryPoint,
        AppComponentEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
}
