package com.teldatec.viewmodel;

import app.loan.repository.ApiClient;

import mc.c_2;

/**
 * Builds LoanSummaryViewModel from whatever otpRepositoryProvider supplies.
 */
public final class LoanSummaryViewModel_Factory implements c_2 {
  private final c_2 otpRepositoryProvider;

  public LoanSummaryViewModel_Factory(c_2 otpRepositoryProvider) {
    this.otpRepositoryProvider = otpRepositoryProvider;
  }

  @Override
  public LoanSummaryViewModel get() {
    // The provider must yield an ApiClient or the cast throws; every get() creates a new view
    // model.
    return newInstance((ApiClient) otpRepositoryProvider.get());
  }

  public static LoanSummaryViewModel_Factory create(
      c_2 otpRepositoryProvider) {
    return new LoanSummaryViewModel_Factory(otpRepositoryProvider);
  }

  /**
   * Static path that skips the provider entirely.
   */
  public static LoanSummaryViewModel newInstance(ApiClient authRepository) {
    return new LoanSummaryViewModel(authRepository);
  }
}
