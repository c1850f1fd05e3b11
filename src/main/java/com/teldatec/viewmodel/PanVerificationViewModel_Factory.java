package com.teldatec.viewmodel;

import provider.Provider2;

import app.loan.repository.ApiClient;

public final class PanVerificationViewModel_Factory implements Provider2 {
  private final Provider2 otpRepositoryProvider;

  public PanVerificationViewModel_Factory(Provider2 otpRepositoryProvider) {
    this.otpRepositoryProvider = otpRepositoryProvider;
  }

  @Override
  public PanVerificationViewModel get() {
    // A new view model per call, built on whatever ApiClient the provider returns; any other
    // result throws ClassCastException at the cast.
    return newInstance((ApiClient) otpRepositoryProvider.get());
  }

  public static PanVerificationViewModel_Factory create(
      Provider2 otpRepositoryProvider) {
    return new PanVerificationViewModel_Factory(otpRepositoryProvider);
  }

  public static PanVerificationViewModel newInstance(ApiClient otpRepository) {
    return new PanVerificationViewModel(otpRepository);
  }
}
