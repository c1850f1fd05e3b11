/*
 * Supplies RepaymentSummaryViewModel objects for injection: create wraps a provider, and get
 * fetches its value, casts it to ApiClient and passes it to newInstance.
 */
package com.teldatec.viewmodel;

import dagger.internal.Provider;

import app.loan.repository.ApiClient;

public final class RepaymentSummaryViewModel_Factory implements Provider {
  private final Provider repositoryProvider;

  public RepaymentSummaryViewModel_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RepaymentSummaryViewModel get() {
    // The provider is read on each call, so every get returns a new view model; a non-ApiClient
    // value throws ClassCastException.
    return newInstance((ApiClient) repositoryProvider.get());
  }

  public static RepaymentSummaryViewModel_Factory create(
      Provider repositoryProvider) {
    return new RepaymentSummaryViewModel_Factory(repositoryProvider);
  }

  public static RepaymentSummaryViewModel newInstance(ApiClient repository) {
    return new RepaymentSummaryViewModel(repository);
  }
}
