package app.di;

import app.component.ComponentMarker;
import app.inject.ProviderScopes;
import app.modules.AppContextModule;
import app.singleton.SingletonComponentEntryPoint;

public final class SingletonCImpl implements SearchViewModel, SingletonComponentEntryPoint,
    dagger.hilt.android.internal.managers.d_2, ComponentMarker {
  public final SingletonCImpl singletonCImpl = this;

  public final AppContextModule applicationContextModule;

  public final mc.c_2 contextProvider;

  public final mc.c_2 preferencesProvider;

  public final mc.c_2 databaseProvider;

  public final mc.c_2 apiServiceProvider;

  public final mc.c_2 networkClientProvider;

  public final mc.c_2 repositoryProvider;

  public final mc.c_2 okHttpProvider;

  public final mc.c_2 gsonProvider;

  public final mc.c_2 retrofitProvider;

  public final mc.c_2 loggerProvider;

  public final mc.c_2 interceptorProvider;

  /**
   * The index given to each SwitchingProvider, not the field name, decides what that provider
   * supplies. Indices 0 through 10 are each used exactly once, so a new provider needs an unused
   * index, and swapping two numbers silently swaps what the two fields supply.
   */
  public SingletonCImpl(AppContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    this.repositoryProvider = ProviderScopes.scoped(new SwitchingProvider(this, 5, 0));
    this.networkClientProvider = ProviderScopes.scoped(new SwitchingProvider(this, 4, 0));
    this.apiServiceProvider = ProviderScopes.scoped(new SwitchingProvider(this, 3, 0));
    this.databaseProvider = ProviderScopes.scoped(new SwitchingProvider(this, 2, 0));
    this.preferencesProvider = ProviderScopes.scoped(new SwitchingProvider(this, 1, 0));
    this.interceptorProvider = ProviderScopes.scoped(new SwitchingProvider(this, 8, 0));
    this.loggerProvider = ProviderScopes.scoped(new SwitchingProvider(this, 7, 0));
    this.retrofitProvider = ProviderScopes.scoped(new SwitchingProvider(this, 6, 0));
    this.gsonProvider = ProviderScopes.scoped(new SwitchingProvider(this, 10, 0));
    this.okHttpProvider = ProviderScopes.scoped(new SwitchingProvider(this, 9, 0));
    this.contextProvider = ProviderScopes.scoped(new SwitchingProvider(this, 0, 0));
  }
}
