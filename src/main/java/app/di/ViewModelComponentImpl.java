package app.di;

/**
 * Holds one provider per view model: 36 fields, matching the 36 entries in
 * ViewModelCImpl.createViewModelMap. The fields are not final and no constructor sets them, so
 * each is null until assigned and must not be read before then.
 */
public final class ViewModelComponentImpl extends ViewModelComponentBase {
  public SwitchingProvider profileViewModelProvider;
  public SwitchingProvider repaymentDashboardViewModelProvider;
  public SwitchingProvider repaymentSummaryViewModelProvider;
  public SwitchingProvider selfieViewModelProvider;
  public SwitchingProvider splashViewModelProvider;
  public SwitchingProvider technicalIssueViewModelProvider;
  public SwitchingProvider videoKycStatusViewModelProvider;
  public SwitchingProvider videoKycViewModelProvider;
  public SwitchingProvider vkycStatusViewModelProvider;
  public SwitchingProvider welcomeViewModelProvider;
  public SwitchingProvider aadharInitiateViewModelProvider;
  public SwitchingProvider aadharOtpViewModelProvider;
  public SwitchingProvider accountDisburalViewModelProvider;
  public SwitchingProvider bankAccountsViewModelProvider;
  public SwitchingProvider bankListViewModelProvider;
  public SwitchingProvider ckycViewModelProvider;
  public SwitchingProvider confirmAadharViewModelProvider;
  public SwitchingProvider confirmPanViewModelProvider;
  public SwitchingProvider dashboardViewModelProvider;
  public SwitchingProvider digiLockerViewModelProvider;
  public SwitchingProvider digilockerStatusViewModelProvider;
  public SwitchingProvider finalDisbursalViewModelProvider;
  public SwitchingProvider loanAggrementViewModelProvider;
  public SwitchingProvider loanHistoryViewModelProvider;
  public SwitchingProvider loanRejectionViewModelProvider;
  public SwitchingProvider loanStatementDetailsViewModelProvider;
  public SwitchingProvider loanStepViewModelProvider;
  public SwitchingProvider loanSummaryViewModelProvider;
  public SwitchingProvider markForClosureViewModelProvider;
  public SwitchingProvider mobileNumberViewModelProvider;
  public SwitchingProvider otpViewModelProvider;
  public SwitchingProvider panVerificationViewModelProvider;
  public SwitchingProvider pannydropViewModelProvider;
  public SwitchingProvider paymentSuccessViewModelProvider;
  public SwitchingProvider permissionViewModelProvider;
  public SwitchingProvider personalDetailsViewModelProvider;
}
