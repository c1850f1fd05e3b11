/*
 * Activity-level component that serves the app's activity and fragment entry points by delegating
 * to the one ViewModelCImpl it is given at construction. Each request for a view-model factory is
 * rebuilt through that object, and each fragment builder it returns is bound to that same
 * ViewModelCImpl.
 */
package app.di;

import app.aadhaar.RepaymentDashboardEntryPoint;
import app.aadhaar.RepaymentSummaryEntryPoint;
import app.aadhaar.SelfieEntryPoint;
import app.aadhaar.SplashEntryPoint;
import app.aadhaar.TechnicalIssueEntryPoint;
import app.aadhaar.VideoKycEntryPoint;
import app.aadhaar.VkycStatusEntryPoint;
import app.aadhaar.WelcomeEntryPoint;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.lifecycle.ActivityComponentEntryPoint;

public final class ActivityCImpl extends AppComponentBase implements RepaymentDashboardEntryPoint, RepaymentSummaryEntryPoint, SelfieEntryPoint,
    SplashEntryPoint, TechnicalIssueEntryPoint, VideoKycEntryPoint, VkycStatusEntryPoint, WelcomeEntryPoint,
    ActivityComponentEntryPoint {
  public final ViewModelCImpl viewModelC;

  public ActivityCImpl(ViewModelCImpl viewModelC) {
    this.viewModelC = viewModelC;
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Nothing is cached here, so every call builds a new factory and a new key map inside
    // createViewModelMap.
    return viewModelC.createViewModelMap();
  }

  @Override
  public FragmentComponentBuilder fragmentComponentBuilder() {
    return new ViewModelCImpl.FragmentCBuilder(viewModelC);
  }
}
