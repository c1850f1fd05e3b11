package com.teldatec.viewmodel;

import app.loan.repository.ApiClient;
import inject.Provider2;

public final class CkycViewModel_Factory implements Provider2 {
  private final Provider2 repositoryProvider;

  public CkycViewModel_Factory(Provider2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CkycViewModel get() {
    // The cast to ApiClient throws ClassCastException if the provider yields another type. A new
    // view model is made on every call.
    return newInstance((ApiClient) repositoryProvider.get());
  }

  public static CkycViewModel_Factory create(Provider2 repositoryProvider) {
    return new CkycViewModel_Factory(repositoryProvider);
  }

  public static CkycViewModel newInstance(ApiClient repository) {
    return new CkycViewModel(repository);
  }
}
