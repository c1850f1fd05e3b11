/*
 * Dagger factory that builds a new LoanHistoryViewModel on every get() call, taking its ApiClient
 * from the stored repository provider.
 */
package com.teldatec.viewmodel;

import app.loan.repository.ApiClient;

import dagger.internal.Provider;

public final class LoanHistoryViewModel_Factory implements Provider {
  private final Provider repositoryProvider;

  public LoanHistoryViewModel_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoanHistoryViewModel get() {
    // The provider is raw, so this cast is checked only at run time; any other type throws
    // ClassCastException.
    return newInstance((ApiClient) repositoryProvider.get());
  }

  public static LoanHistoryViewModel_Factory create(Provider repositoryProvider) {
    return new LoanHistoryViewModel_Factory(repositoryProvider);
  }

  public static LoanHistoryViewModel newInstance(ApiClient repository) {
    return new LoanHistoryViewModel(repository);
  }
}
