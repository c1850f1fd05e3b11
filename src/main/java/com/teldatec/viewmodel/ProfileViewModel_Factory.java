package com.teldatec.viewmodel;

import provider.Provider2;

import app.loan.repository.ApiClient;

public final class ProfileViewModel_Factory implements Provider2 {
  private final Provider2 repositoryProvider;

  public ProfileViewModel_Factory(Provider2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Each call builds a new view model; the cast throws ClassCastException if the provider yields
    // anything but an ApiClient.
    return newInstance((ApiClient) repositoryProvider.get());
  }

  public static ProfileViewModel_Factory create(Provider2 repositoryProvider) {
    return new ProfileViewModel_Factory(repositoryProvider);
  }

  public static ProfileViewModel newInstance(ApiClient repository) {
    return new ProfileViewModel(repository);
  }
}
