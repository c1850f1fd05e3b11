/*
 * Builds SelfieViewModel objects for Dagger from a provider of ApiClient: create() wraps the
 * provider, and get() resolves it and passes the result to newInstance.
 */
package com.teldatec.viewmodel;

import dagger.internal.Provider;
import app.loan.repository.ApiClient;

public final class SelfieViewModel_Factory implements Provider {
  private final Provider otpRepositoryProvider;

  public SelfieViewModel_Factory(Provider otpRepositoryProvider) {
    this.otpRepositoryProvider = otpRepositoryProvider;
  }

  public static SelfieViewModel_Factory create(Provider otpRepositoryProvider) {
    return new SelfieViewModel_Factory(otpRepositoryProvider);
  }

  public static SelfieViewModel newInstance(ApiClient apiClient) {
    return new SelfieViewModel(apiClient);
  }

  @Override
  public SelfieViewModel get() {
    // The raw provider's value is cast to ApiClient, so a provider of any other type throws
    // ClassCastException here; each call constructs a new SelfieViewModel.
    return newInstance((ApiClient) otpRepositoryProvider.get());
  }
}
