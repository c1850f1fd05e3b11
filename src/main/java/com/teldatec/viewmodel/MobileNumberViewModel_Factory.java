/*
 * Dagger factory for MobileNumberViewModel: get() requests an ApiClient from otpRepositoryProvider
 * and constructs a fresh view model from it on every call.
 */
package com.teldatec.viewmodel;

import app.loan.repository.ApiClient;

import dagger.internal.Provider;

public final class MobileNumberViewModel_Factory implements Provider {
  private final Provider otpRepositoryProvider;

  public MobileNumberViewModel_Factory(Provider otpRepositoryProvider) {
    this.otpRepositoryProvider = otpRepositoryProvider;
  }

  @Override
  public MobileNumberViewModel get() {
    // The cast succeeds only if the raw provider supplies an ApiClient; any other type throws
    // ClassCastException.
    return newInstance((ApiClient) otpRepositoryProvider.get());
  }

  public static MobileNumberViewModel_Factory create(
      Provider otpRepositoryProvider) {
    return new MobileNumberViewModel_Factory(otpRepositoryProvider);
  }

  public static MobileNumberViewModel newInstance(ApiClient authRepository) {
    return new MobileNumberViewModel(authRepository);
  }
}
