/*
 * Builds SplashViewModel objects for Dagger: create() wraps a provider of ApiClient, and get()
 * resolves it and hands it to newInstance.
 */
package com.teldatec.viewmodel;

import dagger.internal.Provider;
import app.loan.repository.ApiClient;

public final class SplashViewModel_Factory implements Provider {
  private final Provider repositoryProvider;

  public SplashViewModel_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static SplashViewModel_Factory create(Provider repositoryProvider) {
    return new SplashViewModel_Factory(repositoryProvider);
  }

  public static SplashViewModel newInstance(ApiClient repository) {
    return new SplashViewModel(repository);
  }

  @Override
  public SplashViewModel get() {
    // The raw provider's value is cast to ApiClient, so any other type throws ClassCastException;
    // each call returns a new SplashViewModel.
    return newInstance((ApiClient) repositoryProvider.get());
  }
}
