/*
 * Supplies RepaymentDashboardViewModel objects for injection: create wraps a provider, and get
 * takes its value, casts it to ApiClient and hands it to newInstance.
 */
package com.teldatec.viewmodel;

import dagger.internal.Provider;

import app.loan.repository.ApiClient;

public final class RepaymentDashboardViewModel_Factory implements Provider {
  private final Provider repositoryProvider;

  public RepaymentDashboardViewModel_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RepaymentDashboardViewModel get() {
    // A fresh view model is made per call; a provider value that is not an ApiClient throws
    // ClassCastException at this cast.
    return newInstance((ApiClient) repositoryProvider.get());
  }

  public static RepaymentDashboardViewModel_Factory create(
      Provider repositoryProvider) {
    return new RepaymentDashboardViewModel_Factory(repositoryProvider);
  }

  public static RepaymentDashboardViewModel newInstance(ApiClient repository) {
    return new RepaymentDashboardViewModel(repository);
  }
}
