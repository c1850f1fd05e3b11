/*
 * Supplies PanVerificationViewModel objects for injection: create wraps a provider, and get asks
 * that provider for a value, casts it to ApiClient and hands it to newInstance.
 */
package com.teldatec.viewmodel;

import dagger.internal.Provider;

import app.loan.repository.ApiClient;

public final class PanVerificationViewModel_Factory implements Provider {
  private final Provider otpRepositoryProvider;

  public PanVerificationViewModel_Factory(Provider otpRepositoryProvider) {
    this.otpRepositoryProvider = otpRepositoryProvider;
  }

  @Override
  public PanVerificationViewModel get() {
    // A new view model is built per call, and a provider value that is not an ApiClient throws
    // ClassCastException here.
    return newInstance((ApiClient) otpRepositoryProvider.get());
  }

  public static PanVerificationViewModel_Factory create(
      Provider otpRepositoryProvider) {
    return new PanVerificationViewModel_Factory(otpRepositoryProvider);
  }

  public static PanVerificationViewModel newInstance(ApiClient otpRepository) {
    return new PanVerificationViewModel(otpRepository);
  }
}
