package com.teldatec.viewmodel;

import provider.Provider2;

import app.loan.repository.ApiClient;

public final class RepaymentSummaryViewModel_Factory implements Provider2 {
  private final Provider2 repositoryProvider;

  public RepaymentSummaryViewModel_Factory(Provider2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RepaymentSummaryViewModel get() {
    // Each call returns a new view model over the provider's ApiClient; a non-ApiClient result
    // throws ClassCastException at this cast.
    return newInstance((ApiClient) repositoryProvider.get());
  }

  public static RepaymentSummaryViewModel_Factory create(
      Provider2 repositoryProvider) {
    return new RepaymentSummaryViewModel_Factory(repositoryProvider);
  }

  public static RepaymentSummaryViewModel newInstance(ApiClient repository) {
    return new RepaymentSummaryViewModel(repository);
  }
}
