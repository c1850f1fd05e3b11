package app.di;

import com.teldatec.viewmodel.AadharInitiateViewModel_HiltModules;
import com.teldatec.viewmodel.AadharInitiateViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.teldatec.viewmodel.AadharOTPViewModel_HiltModules;
import com.teldatec.viewmodel.AadharOTPViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.teldatec.viewmodel.AccountDisburalViewModel_HiltModules;
import com.teldatec.viewmodel.AccountDisburalViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.teldatec.viewmodel.BankAccountsViewModel_HiltModules;
import com.teldatec.viewmodel.BankAccountsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.teldatec.viewmodel.BankListViewModel_HiltModules;
import com.teldatec.viewmodel.BankListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.teldatec.viewmodel.CkycViewModel_HiltModules;
import com.teldatec.viewmodel.CkycViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.teldatec.viewmodel.ConfirmAadharViewModel_HiltModules;
import com.teldatec.viewmodel.ConfirmAadharViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.teldatec.viewmodel.ConfirmPANViewModel_HiltModules;
import com.teldatec.viewmodel.ConfirmPANViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.teldatec.viewmodel.DashboardViewModel_HiltModules;
import com.teldatec.viewmodel.DashboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.teldatec.viewmodel.DigiLockerViewModel_HiltModules;
import com.teldatec.viewmodel.DigiLockerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.teldatec.viewmodel.DigilockerStatusViewmodel_HiltModules;
import com.teldatec.viewmodel.DigilockerStatusViewmodel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.teldatec.viewmodel.FinalDisbursalViewModel_HiltModules;
import com.teldatec.viewmodel.FinalDisbursalViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.teldatec.viewmodel.LoanAggrementViewModel_HiltModules;
import com.teldatec.viewmodel.LoanAggrementViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.teldatec.viewmodel.LoanHistoryViewModel_HiltModules;
import com.teldatec.viewmodel.LoanHistoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.teldatec.viewmodel.LoanRejectionViewModel_HiltModules;
import com.teldatec.viewmodel.LoanRejectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.teldatec.viewmodel.LoanStatementDetailsViewModel_HiltModules;
import com.teldatec.viewmodel.LoanStatementDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.teldatec.viewmodel.LoanStepViewModel_HiltModules;
import com.teldatec.viewmodel.LoanStepViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.teldatec.viewmodel.LoanSummaryViewModel_HiltModules;
import com.teldatec.viewmodel.LoanSummaryViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.teldatec.viewmodel.MarkForClosureViewModel_HiltModules;
import com.teldatec.viewmodel.MarkForClosureViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.teldatec.viewmodel.MobileNumberViewModel_HiltModules;
import com.teldatec.viewmodel.MobileNumberViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.teldatec.viewmodel.OTPViewModel_HiltModules;
import com.teldatec.viewmodel.OTPViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.teldatec.viewmodel.PanVerificationViewModel_HiltModules;
import com.teldatec.viewmodel.PanVerificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.teldatec.viewmodel.PannydropViewModel_HiltModules;
import com.teldatec.viewmodel.PannydropViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.teldatec.viewmodel.PaymentSuccessViewModel_HiltModules;
import com.teldatec.viewmodel.PaymentSuccessViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.teldatec.viewmodel.PermissionViewModel_HiltModules;
import com.teldatec.viewmodel.PermissionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.teldatec.viewmodel.PersonalDetailsViewModel_HiltModules;
import com.teldatec.viewmodel.PersonalDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.teldatec.viewmodel.ProfileViewModel_HiltModules;
import com.teldatec.viewmodel.ProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.teldatec.viewmodel.RepaymentDashboardViewModel_HiltModules;
import com.teldatec.viewmodel.RepaymentDashboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.teldatec.viewmodel.RepaymentSummaryViewModel_HiltModules;
import com.teldatec.viewmodel.RepaymentSummaryViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.teldatec.viewmodel.SelfieViewModel_HiltModules;
import com.teldatec.viewmodel.SelfieViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.teldatec.viewmodel.SplashViewModel_HiltModules;
import com.teldatec.viewmodel.SplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.teldatec.viewmodel.TechnicalIssueViewModel_HiltModules;
import com.teldatec.viewmodel.TechnicalIssueViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.teldatec.viewmodel.VideoKYCStatusViewmodel_HiltModules;
import com.teldatec.viewmodel.VideoKYCStatusViewmodel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.teldatec.viewmodel.VideoKycViewModel_HiltModules;
import com.teldatec.viewmodel.VideoKycViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.teldatec.viewmodel.VkycStatusViewModel_HiltModules;
import com.teldatec.viewmodel.VkycStatusViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.teldatec.viewmodel.WelcomeViewModel_HiltModules;
import com.teldatec.viewmodel.WelcomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;

import f6.b0_2;

import app.binding.DigiLockerBinding;

import app.checks.Checks;

import app.collect.FrozenMap;

import app.inject.ClassKeyMap;

/**
 * View-model level component. It keeps the singleton and activity-retained components it was built
 * from, and passes both to the binding created in createViewModelMap.
 */
public final class ViewModelCImpl extends AppComponentBase {
  public final SingletonCImpl singletonC;

  public final ActivityRetainedCImpl activityRetainedC;

  /**
   * Self-reference; it is final and set at construction, so it always equals this.
   */
  public final ViewModelCImpl viewModelC = this;

  /**
   * Both parents go into final fields and are never replaced, so every map this instance builds
   * uses the same two parent components.
   */
  public ViewModelCImpl(SingletonCImpl singletonC, ActivityRetainedCImpl activityRetainedCImpl) {
    this.singletonC = singletonC;
    this.activityRetainedC = activityRetainedCImpl;
  }

  /**
   * Builds a new map on every call and caches nothing, so callers that need one shared map must
   * keep the result. There is one entry per view model, keyed by its lazyClassKeyName and valued
   * by its KeyModule.provide() result.
   */
  public final io.sentry.internal.debugmeta.c_2 createViewModelMap() {
    // 36 is the number of keys.i calls below, and the same literal sizes b0_2. When a view model
    // is added or removed, change both literals along with the list, or the declared size will not
    // match the entries.
    Checks.checkSize(36, "expectedSize");
    b0_2 keys = new b0_2(36);
    // Entries are in ASCII order of class name, with uppercase before lowercase, so
    // PanVerification precedes Pannydrop and VideoKYCStatus precedes VideoKyc. Insert new ones at
    // their sorted place so the list stays easy to count.
    keys.i(AadharInitiateViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AadharInitiateViewModel_HiltModules.KeyModule.provide());
    // Each lazyClassKeyName appears once. If two view models shared a key, there would be fewer
    // distinct keys than the 36 declared.
    keys.i(AadharOTPViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AadharOTPViewModel_HiltModules.KeyModule.provide());
    keys.i(AccountDisburalViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AccountDisburalViewModel_HiltModules.KeyModule.provide());
    keys.i(BankAccountsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BankAccountsViewModel_HiltModules.KeyModule.provide());
    keys.i(BankListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BankListViewModel_HiltModules.KeyModule.provide());
    keys.i(CkycViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CkycViewModel_HiltModules.KeyModule.provide());
    keys.i(ConfirmAadharViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ConfirmAadharViewModel_HiltModules.KeyModule.provide());
    keys.i(ConfirmPANViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ConfirmPANViewModel_HiltModules.KeyModule.provide());
    keys.i(DashboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DashboardViewModel_HiltModules.KeyModule.provide());
    keys.i(DigiLockerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DigiLockerViewModel_HiltModules.KeyModule.provide());
    keys.i(DigilockerStatusViewmodel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DigilockerStatusViewmodel_HiltModules.KeyModule.provide());
    keys.i(FinalDisbursalViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, FinalDisbursalViewModel_HiltModules.KeyModule.provide());
    keys.i(LoanAggrementViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LoanAggrementViewModel_HiltModules.KeyModule.provide());
    keys.i(LoanHistoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LoanHistoryViewModel_HiltModules.KeyModule.provide());
    keys.i(LoanRejectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LoanRejectionViewModel_HiltModules.KeyModule.provide());
    keys.i(LoanStatementDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LoanStatementDetailsViewModel_HiltModules.KeyModule.provide());
    keys.i(LoanStepViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LoanStepViewModel_HiltModules.KeyModule.provide());
    keys.i(LoanSummaryViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LoanSummaryViewModel_HiltModules.KeyModule.provide());
    keys.i(MarkForClosureViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MarkForClosureViewModel_HiltModules.KeyModule.provide());
    keys.i(MobileNumberViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MobileNumberViewModel_HiltModules.KeyModule.provide());
    keys.i(OTPViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, OTPViewModel_HiltModules.KeyModule.provide());
    keys.i(PanVerificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PanVerificationViewModel_HiltModules.KeyModule.provide());
    keys.i(PannydropViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PannydropViewModel_HiltModules.KeyModule.provide());
    keys.i(PaymentSuccessViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PaymentSuccessViewModel_HiltModules.KeyModule.provide());
    keys.i(PermissionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PermissionViewModel_HiltModules.KeyModule.provide());
    keys.i(PersonalDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PersonalDetailsViewModel_HiltModules.KeyModule.provide());
    keys.i(ProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ProfileViewModel_HiltModules.KeyModule.provide());
    keys.i(RepaymentDashboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, RepaymentDashboardViewModel_HiltModules.KeyModule.provide());
    keys.i(RepaymentSummaryViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, RepaymentSummaryViewModel_HiltModules.KeyModule.provide());
    keys.i(SelfieViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SelfieViewModel_HiltModules.KeyModule.provide());
    keys.i(SplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SplashViewModel_HiltModules.KeyModule.provide());
    keys.i(TechnicalIssueViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TechnicalIssueViewModel_HiltModules.KeyModule.provide());
    keys.i(VideoKYCStatusViewmodel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, VideoKYCStatusViewmodel_HiltModules.KeyModule.provide());
    keys.i(VideoKycViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, VideoKycViewModel_HiltModules.KeyModule.provide());
    keys.i(VkycStatusViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, VkycStatusViewModel_HiltModules.KeyModule.provide());
    keys.i(WelcomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, WelcomeViewModel_HiltModules.KeyModule.provide());
    // The map is finished only after all 36 entries are in. keys is not used afterward, so nothing
    // reaches keyMap after this point.
    FrozenMap keyMap = keys.c(true);
    // ClassKeyMap wraps the finished map rather than the builder, so it sees exactly the entries
    // added above.
    ClassKeyMap classKeyMap = new ClassKeyMap(keyMap);
    // The binding is created on each call from the two parent components this instance holds, not
    // from this component itself.
    DigiLockerBinding binding = new DigiLockerBinding(singletonC, activityRetainedC);
    // The returned object pairs the key map with the binding. The leading 25 is a fixed literal
    // and does not follow the 36-entry size.
    return new io.sentry.internal.debugmeta.c_2(25, classKeyMap, binding);
  }
}
