/*
 * Dagger factory for LoanRejectionViewModel: get() fetches an ApiClient from the repository
 * provider and passes it to newInstance, giving a fresh view model each call.
 */
package com.teldatec.viewmodel;

import app.loan.repository.ApiClient;

import dagger.internal.Provider;

public final class LoanRejectionViewModel_Factory implements Provider {
  private final Provider repositoryProvider;

  public LoanRejectionViewModel_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoanRejectionViewModel get() {
    return newInstance((ApiClient) repositoryProvider.get());
  }

  public static LoanRejectionViewModel_Factory create(Provider repositoryProvider) {
    return new LoanRejectionViewModel_Factory(repositoryProvider);
  }

  /**
   * Static so callers holding an ApiClient can build the view model directly, without going
   * through the provider.
   */
  public static LoanRejectionViewModel newInstance(ApiClient repository) {
    return new LoanRejectionViewModel(repository);
  }
}
