/*
 * Supplies PannydropViewModel objects for injection: create wraps a provider, and get fetches its
 * value, casts it to ApiClient and passes that to newInstance.
 */
package com.teldatec.viewmodel;

import dagger.internal.Provider;

import app.loan.repository.ApiClient;

public final class PannydropViewModel_Factory implements Provider {
  private final Provider otpRepositoryProvider;

  public PannydropViewModel_Factory(Provider otpRepositoryProvider) {
    this.otpRepositoryProvider = otpRepositoryProvider;
  }

  @Override
  public PannydropViewModel get() {
    // Fetches from the provider on every call, so each get yields a fresh view model; a
    // non-ApiClient value throws ClassCastException.
    return newInstance((ApiClient) otpRepositoryProvider.get());
  }

  public static PannydropViewModel_Factory create(Provider otpRepositoryProvider) {
    return new PannydropViewModel_Factory(otpRepositoryProvider);
  }

  public static PannydropViewModel newInstance(ApiClient otpRepository) {
    return new PannydropViewModel(otpRepository);
  }
}
