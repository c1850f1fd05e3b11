package com.teldatec.viewmodel;

import mc.c_2;
import app.loan.repository.ApiClient;

public final class SplashViewModel_Factory implements c_2 {
  private final c_2 repositoryProvider;

  public SplashViewModel_Factory(c_2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static SplashViewModel_Factory create(c_2 repositoryProvider) {
    return new SplashViewModel_Factory(repositoryProvider);
  }

  public static SplashViewModel newInstance(ApiClient repository) {
    return new SplashViewModel(repository);
  }

  @Override
  public SplashViewModel get() {
    // Builds a fresh SplashViewModel per call. The cast throws ClassCastException unless the
    // provider yields an ApiClient.
    return newInstance((ApiClient) repositoryProvider.get());
  }
}
