/*
 * Makes a fresh CkycViewModel per get() call, casting the provider's value to ApiClient and
 * passing it through newInstance to the constructor.
 */
package com.teldatec.viewmodel;

import app.loan.repository.ApiClient;
import dagger.internal.Provider;

public final class CkycViewModel_Factory implements Provider {
  private final Provider repositoryProvider;

  public CkycViewModel_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CkycViewModel get() {
    // A provider that yields a non-ApiClient object makes this cast throw ClassCastException.
    return newInstance((ApiClient) repositoryProvider.get());
  }

  public static CkycViewModel_Factory create(Provider repositoryProvider) {
    return new CkycViewModel_Factory(repositoryProvider);
  }

  public static CkycViewModel newInstance(ApiClient repository) {
    return new CkycViewModel(repository);
  }
}
