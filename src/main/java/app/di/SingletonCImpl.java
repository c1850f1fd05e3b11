/*
 * Application-wide component that holds eleven providers as lazy, cached singletons and starts the
 * chain of narrower components. Its builder makes ActivityRetainedCImpl, which makes ActivityCImpl
 * and ViewModelCImpl, which in turn make FragmentCImpl. Every provider is wrapped in DoubleCheck,
 * so each binding is created on its first get() and then shared by all components below.
 */
package app.di;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import app.singleton.SingletonComponentEntryPoint;

public final class SingletonCImpl implements SearchViewModel, SingletonComponentEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {
  public final SingletonCImpl singletonCImpl = this;

  public final ApplicationContextModule applicationContextModule;

  public final Provider apiClientProvider;

  public final Provider loanApiProvider;

  public final Provider retrofitProvider;

  public final Provider pinnedOkHttpClientProvider;

  public final Provider baseOkHttpClientProvider;

  public final Provider encryptionInterceptorProvider;

  public final Provider sslConfigApiProvider;

  public final Provider unpinnedRetrofitProvider;

  public final Provider authApiProvider;

  public final Provider authRetrofitProvider;

  public final Provider unpinnedOkHttpClientProvider;

  /**
   * DoubleCheck.provider does not call get(), so the constructor builds nothing. The
   * SwitchingProvider instances differ only in their first integer, which runs from 0 to 10 with
   * each value used once; all of them pass this component and 0 as the other arguments.
   */
  public SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    this.encryptionInterceptorProvider = DoubleCheck.provider(new SwitchingProvider(this, 5, 0));
    this.baseOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider(this, 4, 0));
    this.pinnedOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider(this, 3, 0));
    this.retrofitProvider = DoubleCheck.provider(new SwitchingProvider(this, 2, 0));
    this.loanApiProvider = DoubleCheck.provider(new SwitchingProvider(this, 1, 0));
    this.unpinnedOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider(this, 8, 0));
    this.authRetrofitProvider = DoubleCheck.provider(new SwitchingProvider(this, 7, 0));
    this.authApiProvider = DoubleCheck.provider(new SwitchingProvider(this, 6, 0));
    this.unpinnedRetrofitProvider = DoubleCheck.provider(new SwitchingProvider(this, 10, 0));
    this.sslConfigApiProvider = DoubleCheck.provider(new SwitchingProvider(this, 9, 0));
    this.apiClientProvider = DoubleCheck.provider(new SwitchingProvider(this, 0, 0));
  }

  /**
   * Each call returns a new builder, but every retained component it builds shares this singleton
   * component and therefore its cached providers.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder(this);
  }

  public static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final SingletonCImpl singletonC;

    public ActivityRetainedCBuilder(SingletonCImpl singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
      return this;
    }

    @Override
    public ActivityRetainedComponent build() {
      return new ActivityRetainedCImpl(singletonC);
    }
  }
}
