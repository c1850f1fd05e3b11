/*
 * Dagger factory for LoanSummaryViewModel: each get() asks otpRepositoryProvider for an ApiClient
 * and passes it to newInstance, producing a new view model.
 */
package com.teldatec.viewmodel;

import app.loan.repository.ApiClient;

import dagger.internal.Provider;

public final class LoanSummaryViewModel_Factory implements Provider {
  private final Provider otpRepositoryProvider;

  public LoanSummaryViewModel_Factory(Provider otpRepositoryProvider) {
    this.otpRepositoryProvider = otpRepositoryProvider;
  }

  @Override
  public LoanSummaryViewModel get() {
    // Raw provider, so the ApiClient cast is only checked at run time and fails with
    // ClassCastException on another type.
    return newInstance((ApiClient) otpRepositoryProvider.get());
  }

  public static LoanSummaryViewModel_Factory create(
      Provider otpRepositoryProvider) {
    return new LoanSummaryViewModel_Factory(otpRepositoryProvider);
  }

  public static LoanSummaryViewModel newInstance(ApiClient authRepository) {
    return new LoanSummaryViewModel(authRepository);
  }
}
