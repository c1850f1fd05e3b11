package com.teldatec.viewmodel;

import app.loan.repository.ApiClient;
import inject.Provider2;

/**
 * This factory keeps no instance. Each get() constructs a new view model from whatever the
 * provider currently returns.
 */
public final class DigilockerStatusViewmodel_Factory implements Provider2 {
  private final Provider2 repositoryProvider;

  public DigilockerStatusViewmodel_Factory(Provider2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DigilockerStatusViewmodel get() {
    // A provider result that is not an ApiClient fails here with ClassCastException.
    return newInstance((ApiClient) repositoryProvider.get());
  }

  public static DigilockerStatusViewmodel_Factory create(
      Provider2 repositoryProvider) {
    return new DigilockerStatusViewmodel_Factory(repositoryProvider);
  }

  public static DigilockerStatusViewmodel newInstance(ApiClient repository) {
    return new DigilockerStatusViewmodel(repository);
  }
}
