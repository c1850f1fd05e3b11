/*
 * Supplies ProfileViewModel objects for injection: create wraps a provider, and get reads its
 * value, casts it to ApiClient and passes it to newInstance.
 */
package com.teldatec.viewmodel;

import dagger.internal.Provider;

import app.loan.repository.ApiClient;

public final class ProfileViewModel_Factory implements Provider {
  private final Provider repositoryProvider;

  public ProfileViewModel_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Each call constructs a new view model; a value that is not an ApiClient throws
    // ClassCastException.
    return newInstance((ApiClient) repositoryProvider.get());
  }

  public static ProfileViewModel_Factory create(Provider repositoryProvider) {
    return new ProfileViewModel_Factory(repositoryProvider);
  }

  public static ProfileViewModel newInstance(ApiClient repository) {
    return new ProfileViewModel(repository);
  }
}
