/*
 * Supplies PermissionViewModel objects for injection: create wraps a provider, and get pulls its
 * value, casts it to ApiClient and hands it to newInstance.
 */
package com.teldatec.viewmodel;

import dagger.internal.Provider;

import app.loan.repository.ApiClient;

public final class PermissionViewModel_Factory implements Provider {
  private final Provider repositoryProvider;

  public PermissionViewModel_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PermissionViewModel get() {
    // Builds a new view model on each call; a provider value that is not an ApiClient fails here
    // with ClassCastException.
    return newInstance((ApiClient) repositoryProvider.get());
  }

  public static PermissionViewModel_Factory create(Provider repositoryProvider) {
    return new PermissionViewModel_Factory(repositoryProvider);
  }

  public static PermissionViewModel newInstance(ApiClient repository) {
    return new PermissionViewModel(repository);
  }
}
