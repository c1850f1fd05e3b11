/*
 * Dagger factory building a new LoanStepViewModel per get() call from an ApiClient obtained
 * through the repository provider.
 */
package com.teldatec.viewmodel;

import app.loan.repository.ApiClient;

import dagger.internal.Provider;

public final class LoanStepViewModel_Factory implements Provider {
  private final Provider repositoryProvider;

  public LoanStepViewModel_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoanStepViewModel get() {
    return newInstance((ApiClient) repositoryProvider.get());
  }

  /**
   * Only wraps the given provider; no ApiClient is requested until get() runs.
   */
  public static LoanStepViewModel_Factory create(Provider repositoryProvider) {
    return new LoanStepViewModel_Factory(repositoryProvider);
  }

  public static LoanStepViewModel newInstance(ApiClient repository) {
    return new LoanStepViewModel(repository);
  }
}
