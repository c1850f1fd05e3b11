/*
 * Builds WelcomeViewModel objects for Dagger: create() wraps a provider of ApiClient, and get()
 * resolves it and passes the result to newInstance.
 */
package com.teldatec.viewmodel;

import dagger.internal.Provider;
import app.loan.repository.ApiClient;

public final class WelcomeViewModel_Factory implements Provider {
  private final Provider otpRepositoryProvider;

  public WelcomeViewModel_Factory(Provider otpRepositoryProvider) {
    this.otpRepositoryProvider = otpRepositoryProvider;
  }

  public static WelcomeViewModel_Factory create(Provider otpRepositoryProvider) {
    return new WelcomeViewModel_Factory(otpRepositoryProvider);
  }

  public static WelcomeViewModel newInstance(ApiClient apiClient) {
    return new WelcomeViewModel(apiClient);
  }

  @Override
  public WelcomeViewModel get() {
    // The raw provider's value is cast to ApiClient, so any other type throws ClassCastException
    // here; each call yields a new WelcomeViewModel.
    return newInstance((ApiClient) otpRepositoryProvider.get());
  }
}
