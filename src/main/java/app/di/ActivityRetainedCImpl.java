package app.di;

import app.inject.ProviderScopes;

public final class ActivityRetainedCImpl extends ActivityRetainedComponentBase {
  public final SingletonCImpl singletonC;

  public final ActivityRetainedCImpl activityRetainedCImpl = this;

  public final mc.c_2 lifecycleProvider;

  public ActivityRetainedCImpl(SingletonCImpl singletonC) {
    this.singletonC = singletonC;
    // The raw provider makes a new holder on each get, so it is wrapped with ProviderScopes.scoped
    // rather than stored directly.
    this.lifecycleProvider = ProviderScopes.scoped(new RetainedLifecycleProvider());
  }
}
