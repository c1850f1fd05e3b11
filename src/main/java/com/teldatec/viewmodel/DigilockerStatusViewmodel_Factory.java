/*
 * Produces a fresh DigilockerStatusViewmodel on every get() call by taking an ApiClient from the
 * stored provider and passing it to the constructor via newInstance.
 */
package com.teldatec.viewmodel;

import app.loan.repository.ApiClient;
import dagger.internal.Provider;

public final class DigilockerStatusViewmodel_Factory implements Provider {
  private final Provider repositoryProvider;

  public DigilockerStatusViewmodel_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DigilockerStatusViewmodel get() {
    // If the provider supplies an object that is not an ApiClient, this cast throws
    // ClassCastException and no view model is built.
    return newInstance((ApiClient) repositoryProvider.get());
  }

  public static DigilockerStatusViewmodel_Factory create(
      Provider repositoryProvider) {
    return new DigilockerStatusViewmodel_Factory(repositoryProvider);
  }

  public static DigilockerStatusViewmodel newInstance(ApiClient repository) {
    return new DigilockerStatusViewmodel(repository);
  }
}
