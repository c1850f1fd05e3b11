/*
 * Supplies PersonalDetailsViewModel objects for injection: create wraps a provider, and get asks
 * it for a value, casts that to ApiClient and passes it to newInstance.
 */
package com.teldatec.viewmodel;

import dagger.internal.Provider;

import app.loan.repository.ApiClient;

public final class PersonalDetailsViewModel_Factory implements Provider {
  private final Provider otpRepositoryProvider;

  public PersonalDetailsViewModel_Factory(Provider otpRepositoryProvider) {
    this.otpRepositoryProvider = otpRepositoryProvider;
  }

  @Override
  public PersonalDetailsViewModel get() {
    // The provider is queried on every call, so each get returns a new view model; a non-ApiClient
    // value throws ClassCastException.
    return newInstance((ApiClient) otpRepositoryProvider.get());
  }

  public static PersonalDetailsViewModel_Factory create(
      Provider otpRepositoryProvider) {
    return new PersonalDetailsViewModel_Factory(otpRepositoryProvider);
  }

  public static PersonalDetailsViewModel newInstance(ApiClient otpRepository) {
    return new PersonalDetailsViewModel(otpRepository);
  }
}
