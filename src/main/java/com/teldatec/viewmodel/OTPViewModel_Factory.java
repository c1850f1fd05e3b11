/*
 * Supplies OTPViewModel objects for injection: create wraps a provider, and get asks that provider
 * for a value, casts it to ApiClient and passes it to newInstance.
 */
package com.teldatec.viewmodel;

import dagger.internal.Provider;

import app.loan.repository.ApiClient;

public final class OTPViewModel_Factory implements Provider {
  private final Provider otpRepositoryProvider;

  public OTPViewModel_Factory(Provider otpRepositoryProvider) {
    this.otpRepositoryProvider = otpRepositoryProvider;
  }

  @Override
  public OTPViewModel get() {
    // Each call builds a new view model, and a value that is not an ApiClient throws
    // ClassCastException.
    return newInstance((ApiClient) otpRepositoryProvider.get());
  }

  public static OTPViewModel_Factory create(Provider otpRepositoryProvider) {
    return new OTPViewModel_Factory(otpRepositoryProvider);
  }

  public static OTPViewModel newInstance(ApiClient otpRepository) {
    return new OTPViewModel(otpRepository);
  }
}
