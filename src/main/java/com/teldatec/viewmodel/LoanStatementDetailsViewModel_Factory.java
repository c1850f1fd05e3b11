/*
 * Dagger factory that creates LoanStatementDetailsViewModel instances. Each get() calls the stored
 * provider again for an ApiClient, then constructs a new view model through newInstance.
 */
package com.teldatec.viewmodel;

import app.loan.repository.ApiClient;

import dagger.internal.Provider;

public final class LoanStatementDetailsViewModel_Factory implements Provider {
  private final Provider repositoryProvider;

  public LoanStatementDetailsViewModel_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoanStatementDetailsViewModel get() {
    // The cast relies on the raw provider actually yielding an ApiClient; otherwise a
    // ClassCastException is thrown here.
    return newInstance((ApiClient) repositoryProvider.get());
  }

  public static LoanStatementDetailsViewModel_Factory create(
      Provider repositoryProvider) {
    return new LoanStatementDetailsViewModel_Factory(repositoryProvider);
  }

  public static LoanStatementDetailsViewModel newInstance(ApiClient repository) {
    return new LoanStatementDetailsViewModel(repository);
  }
}
