package com.teldatec.viewmodel;

import mc.c_2;
import app.loan.repository.ApiClient;

public final class WelcomeViewModel_Factory implements c_2 {
  private final c_2 otpRepositoryProvider;

  public WelcomeViewModel_Factory(c_2 otpRepositoryProvider) {
    this.otpRepositoryProvider = otpRepositoryProvider;
  }

  public static WelcomeViewModel_Factory create(c_2 otpRepositoryProvider) {
    return new WelcomeViewModel_Factory(otpRepositoryProvider);
  }

  public static WelcomeViewModel newInstance(ApiClient apiClient) {
    return new WelcomeViewModel(apiClient);
  }

  @Override
  public WelcomeViewModel get() {
    // Fresh WelcomeViewModel per call. The cast throws ClassCastException when the provider yields
    // anything but an ApiClient.
    return newInstance((ApiClient) otpRepositoryProvider.get());
  }
}
