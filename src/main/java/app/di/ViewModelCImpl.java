/*
 * Per-activity component that owns the singleton and retained components and builds Hilt's
 * view-model factory data on demand. createViewModelMap puts one entry per view-model class name
 * into a 36-entry map keyed by strings. It wraps that map so lookups can use Class keys, and pairs
 * it with a DigiLockerBinding made from the two parent components. ActivityCImpl and the nested
 * FragmentCImpl both call it, so activities and fragments see the same set of keys. Fragment
 * components come from FragmentCBuilder, which ignores the fragment it is given and wraps this
 * object.
 */
package app.di;

import androidx.fragment.app.Fragment;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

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

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;

import java.util.Map;

import app.binding.DigiLockerBinding;




/**
 * Extends AppComponentBase so it can be cast to the same app entry points as ActivityCImpl. It
 * does not declare getHiltInternalFactoryFactory itself; ActivityCImpl and FragmentCImpl expose
 * that by calling createViewModelMap here.
 */
public final class ViewModelCImpl extends AppComponentBase {
  public final SingletonCImpl singletonC;

  /**
   * Together with singletonC, this is handed to each new DigiLockerBinding; both come from the
   * components that ActivityCBuilder.build() received.
   */
  public final ActivityRetainedCImpl activityRetainedC;

  /**
   * Self-reference that always points to this same object.
   */
  public final ViewModelCImpl viewModelC = this;

  /**
   * ActivityCBuilder.build() creates one ViewModelCImpl for each activity component it builds, and
   * this constructor only stores the two parents.
   */
  public ViewModelCImpl(SingletonCImpl singletonC, ActivityRetainedCImpl activityRetainedCImpl) {
    this.singletonC = singletonC;
    this.activityRetainedC = activityRetainedCImpl;
  }

  /**
   * Builds everything afresh on each call with no caching, so two calls return distinct factories,
   * maps and DigiLockerBinding instances.
   */
  public final DefaultViewModelFactories.InternalFactoryFactory createViewModelMap() {
    // checkArgument throws IllegalArgumentException with the message expectedSize only when its
    // condition is false. That cannot happen for the constant 36, so the check is only a guard on
    // the size hint passed on the next line.
    Preconditions.checkArgument(36 >= 0, "expectedSize");
    // The size is a capacity hint for the 36 puts that follow. Adding more entries still works, at
    // the cost of extra resizing.
    ImmutableMap.Builder<String, Boolean> keys = ImmutableMap.builderWithExpectedSize(36);
    // Each key is the class-name string for one view model, and the value is whatever that view
    // model's KeyModule.provide() returns. A null key or value makes put throw
    // NullPointerException.
    keys.put(AadharInitiateViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AadharInitiateViewModel_HiltModules.KeyModule.provide());
    keys.put(AadharOTPViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AadharOTPViewModel_HiltModules.KeyModule.provide());
    keys.put(AccountDisburalViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AccountDisburalViewModel_HiltModules.KeyModule.provide());
    keys.put(BankAccountsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BankAccountsViewModel_HiltModules.KeyModule.provide());
    keys.put(BankListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BankListViewModel_HiltModules.KeyModule.provide());
    keys.put(CkycViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CkycViewModel_HiltModules.KeyModule.provide());
    keys.put(ConfirmAadharViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ConfirmAadharViewModel_HiltModules.KeyModule.provide());
    keys.put(ConfirmPANViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ConfirmPANViewModel_HiltModules.KeyModule.provide());
    keys.put(DashboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DashboardViewModel_HiltModules.KeyModule.provide());
    // Entries follow class-name order. ImmutableMap keeps that insertion order when iterating, but
    // lookups by key do not depend on it.
    keys.put(DigiLockerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DigiLockerViewModel_HiltModules.KeyModule.provide());
    keys.put(DigilockerStatusViewmodel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DigilockerStatusViewmodel_HiltModules.KeyModule.provide());
    keys.put(FinalDisbursalViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, FinalDisbursalViewModel_HiltModules.KeyModule.provide());
    keys.put(LoanAggrementViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LoanAggrementViewModel_HiltModules.KeyModule.provide());
    keys.put(LoanHistoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LoanHistoryViewModel_HiltModules.KeyModule.provide());
    keys.put(LoanRejectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LoanRejectionViewModel_HiltModules.KeyModule.provide());
    keys.put(LoanStatementDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LoanStatementDetailsViewModel_HiltModules.KeyModule.provide());
    keys.put(LoanStepViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LoanStepViewModel_HiltModules.KeyModule.provide());
    keys.put(LoanSummaryViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LoanSummaryViewModel_HiltModules.KeyModule.provide());
    keys.put(MarkForClosureViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MarkForClosureViewModel_HiltModules.KeyModule.provide());
    keys.put(MobileNumberViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MobileNumberViewModel_HiltModules.KeyModule.provide());
    keys.put(OTPViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, OTPViewModel_HiltModules.KeyModule.provide());
    keys.put(PanVerificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PanVerificationViewModel_HiltModules.KeyModule.provide());
    keys.put(PannydropViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PannydropViewModel_HiltModules.KeyModule.provide());
    keys.put(PaymentSuccessViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PaymentSuccessViewModel_HiltModules.KeyModule.provide());
    keys.put(PermissionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PermissionViewModel_HiltModules.KeyModule.provide());
    keys.put(PersonalDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PersonalDetailsViewModel_HiltModules.KeyModule.provide());
    keys.put(ProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ProfileViewModel_HiltModules.KeyModule.provide());
    keys.put(RepaymentDashboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, RepaymentDashboardViewModel_HiltModules.KeyModule.provide());
    keys.put(RepaymentSummaryViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, RepaymentSummaryViewModel_HiltModules.KeyModule.provide());
    keys.put(SelfieViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SelfieViewModel_HiltModules.KeyModule.provide());
    keys.put(SplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SplashViewModel_HiltModules.KeyModule.provide());
    keys.put(TechnicalIssueViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TechnicalIssueViewModel_HiltModules.KeyModule.provide());
    keys.put(VideoKYCStatusViewmodel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, VideoKYCStatusViewmodel_HiltModules.KeyModule.provide());
    keys.put(VideoKycViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, VideoKycViewModel_HiltModules.KeyModule.provide());
    keys.put(VkycStatusViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, VkycStatusViewModel_HiltModules.KeyModule.provide());
    // This is the 36th put, matching the expected size given to the builder.
    keys.put(WelcomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, WelcomeViewModel_HiltModules.KeyModule.provide());
    // buildOrThrow throws IllegalArgumentException if two puts used the same key, so a repeated
    // class name fails here instead of one entry silently replacing another.
    Map<String, Boolean> keyMap = keys.buildOrThrow();
    // LazyClassKeyMap keeps the string keys and answers a Class lookup by that class's name, so
    // the map is built from names without referencing the classes themselves. For example, asking
    // for a class whose name was put above finds its Boolean value, and asking for any other class
    // finds nothing.
    Map<Class<?>, Boolean> classKeyMap = LazyClassKeyMap.of(keyMap);
    // A new binding is made on every call, holding the singleton and retained components this
    // object was created with.
    DigiLockerBinding binding = new DigiLockerBinding(singletonC, activityRetainedC);
    // Pairs the class-keyed map with the binding into Hilt's InternalFactoryFactory, which the
    // callers of this method return unchanged from getHiltInternalFactoryFactory.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(classKeyMap, binding);
  }

  /**
   * Each call returns a new builder bound to this object. ActivityCImpl builds the same kind of
   * builder from the ViewModelCImpl it wraps, so both paths lead to the same component.
   */
  @Override
  public FragmentComponentBuilder fragmentComponentBuilder() {
    return new FragmentCBuilder(this);
  }

  /**
   * Builder for FragmentCImpl whose only state is the ViewModelCImpl, so all fragment components
   * built from one builder share it.
   */
  public static final class FragmentCBuilder implements FragmentComponentBuilder {
    private final ViewModelCImpl viewModelC;

    public FragmentCBuilder(ViewModelCImpl viewModelC) {
      this.viewModelC = viewModelC;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      return this;
    }

    @Override
    public FragmentComponent build() {
      return new FragmentCImpl(viewModelC);
    }
  }

  /**
   * Fragment component that can be cast to the listed injector interfaces. It holds no fragment of
   * its own and forwards its one overridden method to the enclosing ViewModelCImpl.
   */
  public static final class FragmentCImpl implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint,
      GeneratedComponent, app.aadhaar.PanVerificationFragmentInjector, app.aadhaar.PanDetailsFragmentInjector,
      app.aadhaar.AadhaarFragmentInjector, app.aadhaar.AadhaarOtpComponent, app.aadhaar.AadhaarVerificationFragmentInjector,
      app.aadhaar.DigiLockerFragmentInjector, app.aadhaar.SelfieComponent, app.aadhaar.PersonalDetailsFragmentInjector {
    public final ViewModelCImpl viewModelC;

    public FragmentCImpl(ViewModelCImpl viewModelC) {
      this.viewModelC = viewModelC;
    }

    /**
     * Like ActivityCImpl, this builds a fresh factory on every call, so a fragment and its
     * activity receive the same keys but separate factory objects.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return viewModelC.createViewModelMap();
    }
  }
}
