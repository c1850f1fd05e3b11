package com.teldatec.viewmodel;

import app.loan.repository.ApiClient;

import mc.c_2;

/**
 * Builds LoanRejectionViewModel from whatever repositoryProvider supplies.
 */
public final class LoanRejectionViewModel_Factory implements c_2 {
  private final c_2 repositoryProvider;

  public LoanRejectionViewModel_Factory(c_2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoanRejectionViewModel get() {
    // Each get() asks the provider again and makes a new view model; anything not an ApiClient
    // fails the cast.
    return newInstance((ApiClient) repositoryProvider.get());
  }

  public static LoanRejectionViewModel_Factory create(c_2 repositoryProvider) {
    return new LoanRejectionViewModel_Factory(repositoryProvider);
  }

  public static LoanRejectionViewModel newInstance(ApiClient repository) {
    return new LoanRejectionViewModel(repository);
  }
}
