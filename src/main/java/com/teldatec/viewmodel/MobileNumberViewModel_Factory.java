package com.teldatec.viewmodel;

import app.loan.repository.ApiClient;

import mc.c_2;

/**
 * Builds MobileNumberViewModel from whatever otpRepositoryProvider supplies.
 */
public final class MobileNumberViewModel_Factory implements c_2 {
  private final c_2 otpRepositoryProvider;

  public MobileNumberViewModel_Factory(c_2 otpRepositoryProvider) {
    this.otpRepositoryProvider = otpRepositoryProvider;
  }

  @Override
  public MobileNumberViewModel get() {
    // The provider must yield an ApiClient or the cast throws ClassCastException; each get()
    // builds a new view model.
    return newInstance((ApiClient) otpRepositoryProvider.get());
  }

  public static MobileNumberViewModel_Factory create(
      c_2 otpRepositoryProvider) {
    return new MobileNumberViewModel_Factory(otpRepositoryProvider);
  }

  public static MobileNumberViewModel newInstance(ApiClient authRepository) {
    return new MobileNumberViewModel(authRepository);
  }
}
