package com.teldatec.viewmodel;

import mc.c_2;
import app.loan.repository.ApiClient;

public final class SelfieViewModel_Factory implements c_2 {
  private final c_2 otpRepositoryProvider;

  public SelfieViewModel_Factory(c_2 otpRepositoryProvider) {
    this.otpRepositoryProvider = otpRepositoryProvider;
  }

  public static SelfieViewModel_Factory create(c_2 otpRepositoryProvider) {
    return new SelfieViewModel_Factory(otpRepositoryProvider);
  }

  public static SelfieViewModel newInstance(ApiClient apiClient) {
    return new SelfieViewModel(apiClient);
  }

  @Override
  public SelfieViewModel get() {
    // Each call builds a new SelfieViewModel. The cast throws ClassCastException if the stored
    // provider yields anything other than an ApiClient.
    return newInstance((ApiClient) otpRepositoryProvider.get());
  }
}
