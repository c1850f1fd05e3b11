/*
 * View-model-scope component that maps each of 36 view-model class names to a provider for that
 * view model. The constructor creates one SwitchingProvider per view model, numbered 0 to 35 in
 * class-name order, each with a second argument of 1. getHiltViewModelMap exposes these providers
 * in a map that is looked up by Class. The assisted-injection map is always empty. Only the
 * singleton component is passed in, so nothing from the activity or retained scope reaches these
 * providers.
 */
package app.di;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.teldatec.viewmodel.AadharInitiateViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.teldatec.viewmodel.AadharOTPViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.teldatec.viewmodel.AccountDisburalViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.teldatec.viewmodel.BankAccountsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.teldatec.viewmodel.BankListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.teldatec.viewmodel.CkycViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.teldatec.viewmodel.ConfirmAadharViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.teldatec.viewmodel.ConfirmPANViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.teldatec.viewmodel.DashboardViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.teldatec.viewmodel.DigiLockerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.teldatec.viewmodel.DigilockerStatusViewmodel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.teldatec.viewmodel.FinalDisbursalViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.teldatec.viewmodel.LoanAggrementViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.teldatec.viewmodel.LoanHistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.teldatec.viewmodel.LoanRejectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.teldatec.viewmodel.LoanStatementDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.teldatec.viewmodel.LoanStepViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.teldatec.viewmodel.LoanSummaryViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.teldatec.viewmodel.MarkForClosureViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.teldatec.viewmodel.MobileNumberViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.teldatec.viewmodel.OTPViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.teldatec.viewmodel.PanVerificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.teldatec.viewmodel.PannydropViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.teldatec.viewmodel.PaymentSuccessViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.teldatec.viewmodel.PermissionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.teldatec.viewmodel.PersonalDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.teldatec.viewmodel.ProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.teldatec.viewmodel.RepaymentDashboardViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.teldatec.viewmodel.RepaymentSummaryViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.teldatec.viewmodel.SelfieViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.teldatec.viewmodel.SplashViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.teldatec.viewmodel.TechnicalIssueViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.teldatec.viewmodel.VideoKYCStatusViewmodel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.teldatec.viewmodel.VideoKycViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.teldatec.viewmodel.VkycStatusViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.teldatec.viewmodel.WelcomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;

import dagger.internal.LazyClassKeyMap;

import java.util.Map;

import javax.inject.Provider;

/**
 * Extends ViewModelComponentBase for its entry-point and GeneratedComponent types; the two map
 * getters are its only overrides.
 */
public final class ViewModelComponentImpl extends ViewModelComponentBase {
  /**
   * All 36 fields are set here, before any method can read them, so the map built later holds no
   * null provider. Unlike the singleton providers, none is wrapped in DoubleCheck. Whether a
   * provider returns one instance or a new one on each get() is therefore up to SwitchingProvider.
   */
  public ViewModelComponentImpl(SingletonCImpl singletonC) {
    // The first integer is unique per view model and runs from 0 to 35 in the same order as the
    // map entries below, so id 0 pairs with AadharInitiate and id 35 with Welcome. The second
    // integer is 1 for every provider here, whereas SingletonCImpl passes 0 for its own.
    this.aadharInitiateViewModelProvider = new SwitchingProvider(singletonC, 0, 1);
    this.aadharOtpViewModelProvider = new SwitchingProvider(singletonC, 1, 1);
    this.accountDisburalViewModelProvider = new SwitchingProvider(singletonC, 2, 1);
    this.bankAccountsViewModelProvider = new SwitchingProvider(singletonC, 3, 1);
    this.bankListViewModelProvider = new SwitchingProvider(singletonC, 4, 1);
    this.ckycViewModelProvider = new SwitchingProvider(singletonC, 5, 1);
    this.confirmAadharViewModelProvider = new SwitchingProvider(singletonC, 6, 1);
    this.confirmPanViewModelProvider = new SwitchingProvider(singletonC, 7, 1);
    this.dashboardViewModelProvider = new SwitchingProvider(singletonC, 8, 1);
    this.digiLockerViewModelProvider = new SwitchingProvider(singletonC, 9, 1);
    this.digilockerStatusViewModelProvider = new SwitchingProvider(singletonC, 10, 1);
    this.finalDisbursalViewModelProvider = new SwitchingProvider(singletonC, 11, 1);
    this.loanAggrementViewModelProvider = new SwitchingProvider(singletonC, 12, 1);
    this.loanHistoryViewModelProvider = new SwitchingProvider(singletonC, 13, 1);
    this.loanRejectionViewModelProvider = new SwitchingProvider(singletonC, 14, 1);
    this.loanStatementDetailsViewModelProvider = new SwitchingProvider(singletonC, 15, 1);
    this.loanStepViewModelProvider = new SwitchingProvider(singletonC, 16, 1);
    this.loanSummaryViewModelProvider = new SwitchingProvider(singletonC, 17, 1);
    this.markForClosureViewModelProvider = new SwitchingProvider(singletonC, 18, 1);
    this.mobileNumberViewModelProvider = new SwitchingProvider(singletonC, 19, 1);
    // For example, id 20 is the OTP provider, which the map below stores under the OTPViewModel
    // key.
    this.otpViewModelProvider = new SwitchingProvider(singletonC, 20, 1);
    this.panVerificationViewModelProvider = new SwitchingProvider(singletonC, 21, 1);
    this.pannydropViewModelProvider = new SwitchingProvider(singletonC, 22, 1);
    this.paymentSuccessViewModelProvider = new SwitchingProvider(singletonC, 23, 1);
    this.permissionViewModelProvider = new SwitchingProvider(singletonC, 24, 1);
    this.personalDetailsViewModelProvider = new SwitchingProvider(singletonC, 25, 1);
    this.profileViewModelProvider = new SwitchingProvider(singletonC, 26, 1);
    this.repaymentDashboardViewModelProvider = new SwitchingProvider(singletonC, 27, 1);
    this.repaymentSummaryViewModelProvider = new SwitchingProvider(singletonC, 28, 1);
    this.selfieViewModelProvider = new SwitchingProvider(singletonC, 29, 1);
    this.splashViewModelProvider = new SwitchingProvider(singletonC, 30, 1);
    this.technicalIssueViewModelProvider = new SwitchingProvider(singletonC, 31, 1);
    this.videoKycStatusViewModelProvider = new SwitchingProvider(singletonC, 32, 1);
    this.videoKycViewModelProvider = new SwitchingProvider(singletonC, 33, 1);
    this.vkycStatusViewModelProvider = new SwitchingProvider(singletonC, 34, 1);
    // This is the last of the 36 assignments. A new view model needs its own field, an assignment
    // here and an entry in getHiltViewModelMap; without the entry, lookups by its class find
    // nothing.
    this.welcomeViewModelProvider = new SwitchingProvider(singletonC, 35, 1);
  }

  /**
   * The fields are declared after the constructor, which Java allows. They have no initialisers,
   * so the constructor's assignments are their only values at construction. They are public and
   * not final, so other code can replace them.
   */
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
  /**
   * This group holds the providers for ids 0 to 25; the ten fields above hold ids 26 to 35.
   */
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

  /**
   * Rebuilds the whole map on every call, so each call returns a new map over the same 36 provider
   * objects. The raw (Provider) casts let the SwitchingProvider fields go into a map typed for
   * Provider<ViewModel>, and the suppressed warnings come from those casts.
   */
  @Override
  @SuppressWarnings({"unchecked", "rawtypes"})
  public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
    // Presized for the 36 entries that follow; going past that size would only cost resizing.
    ImmutableMap.Builder<String, Provider<ViewModel>> map = ImmutableMap.builderWithExpectedSize(36);
    // Keys are class-name strings from the BindsModule key classes. A repeated key makes
    // buildOrThrow fail, and a null provider makes put throw NullPointerException.
    map.put(AadharInitiateViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) aadharInitiateViewModelProvider);
    map.put(AadharOTPViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) aadharOtpViewModelProvider);
    map.put(AccountDisburalViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) accountDisburalViewModelProvider);
    map.put(BankAccountsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) bankAccountsViewModelProvider);
    map.put(BankListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) bankListViewModelProvider);
    map.put(CkycViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) ckycViewModelProvider);
    map.put(ConfirmAadharViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) confirmAadharViewModelProvider);
    map.put(ConfirmPANViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) confirmPanViewModelProvider);
    map.put(DashboardViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) dashboardViewModelProvider);
    map.put(DigiLockerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) digiLockerViewModelProvider);
    map.put(DigilockerStatusViewmodel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) digilockerStatusViewModelProvider);
    map.put(FinalDisbursalViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) finalDisbursalViewModelProvider);
    map.put(LoanAggrementViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) loanAggrementViewModelProvider);
    map.put(LoanHistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) loanHistoryViewModelProvider);
    map.put(LoanRejectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) loanRejectionViewModelProvider);
    map.put(LoanStatementDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) loanStatementDetailsViewModelProvider);
    map.put(LoanStepViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) loanStepViewModelProvider);
    map.put(LoanSummaryViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) loanSummaryViewModelProvider);
    map.put(MarkForClosureViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) markForClosureViewModelProvider);
    map.put(MobileNumberViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) mobileNumberViewModelProvider);
    // This is entry 21 of 36 and holds the id 20 provider; the two line up because the fields and
    // the entries follow the same order.
    map.put(OTPViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) otpViewModelProvider);
    map.put(PanVerificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) panVerificationViewModelProvider);
    map.put(PannydropViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) pannydropViewModelProvider);
    map.put(PaymentSuccessViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) paymentSuccessViewModelProvider);
    map.put(PermissionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) permissionViewModelProvider);
    map.put(PersonalDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) personalDetailsViewModelProvider);
    map.put(ProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) profileViewModelProvider);
    map.put(RepaymentDashboardViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) repaymentDashboardViewModelProvider);
    map.put(RepaymentSummaryViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) repaymentSummaryViewModelProvider);
    map.put(SelfieViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) selfieViewModelProvider);
    map.put(SplashViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) splashViewModelProvider);
    map.put(TechnicalIssueViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) technicalIssueViewModelProvider);
    map.put(VideoKYCStatusViewmodel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) videoKycStatusViewModelProvider);
    map.put(VideoKycViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) videoKycViewModelProvider);
    map.put(VkycStatusViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) vkycStatusViewModelProvider);
    // This is the 36th entry, matching the size hint given to the builder.
    map.put(WelcomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) welcomeViewModelProvider);
    // buildOrThrow rejects duplicate keys with IllegalArgumentException. LazyClassKeyMap then
    // answers Class lookups by name, so a request for a class outside the 36 finds no provider.
    return LazyClassKeyMap.of(map.buildOrThrow());
  }

  /**
   * Returns an empty immutable map, so a lookup here under any class finds nothing.
   */
  @Override
  public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
    return ImmutableMap.of();
  }
}
