package com.teldatec.viewmodel;

import provider.Provider2;

import app.loan.repository.ApiClient;

public final class OTPViewModel_Factory implements Provider2 {
  private final Provider2 otpRepositoryProvider;

  public OTPViewModel_Factory(Provider2 otpRepositoryProvider) {
    this.otpRepositoryProvider = otpRepositoryProvider;
  }

  @Override
  public OTPViewModel get() {
    // Each call builds a new view model; the cast throws ClassCastException if the provider yields
    // anything but an ApiClient.
    return newInstance((ApiClient) otpRepositoryProvider.get());
  }

  public static OTPViewModel_Factory create(Provider2 otpRepositoryProvider) {
    return new OTPViewModel_Factory(otpRepositoryProvider);
  }

  public static OTPViewModel newInstance(ApiClient otpRepository) {
    return new OTPViewModel(otpRepository);
  }
}
