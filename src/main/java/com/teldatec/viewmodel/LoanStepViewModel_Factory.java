package com.teldatec.viewmodel;

import app.loan.repository.ApiClient;

import mc.c_2;

/**
 * Builds LoanStepViewModel from whatever repositoryProvider supplies.
 */
public final class LoanStepViewModel_Factory implements c_2 {
  private final c_2 repositoryProvider;

  public LoanStepViewModel_Factory(c_2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoanStepViewModel get() {
    // Each get() queries the provider again and makes a new view model; a non-ApiClient result
    // throws ClassCastException.
    return newInstance((ApiClient) repositoryProvider.get());
  }

  public static LoanStepViewModel_Factory create(c_2 repositoryProvider) {
    return new LoanStepViewModel_Factory(repositoryProvider);
  }

  public static LoanStepViewModel newInstance(ApiClient repository) {
    return new LoanStepViewModel(repository);
  }
}
