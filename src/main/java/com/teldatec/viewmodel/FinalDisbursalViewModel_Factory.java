/*
 * Creates a new FinalDisbursalViewModel for every get() call by fetching an ApiClient from the
 * held provider and passing it to the constructor through newInstance.
 */
package com.teldatec.viewmodel;

import app.loan.repository.ApiClient;
import dagger.internal.Provider;

public final class FinalDisbursalViewModel_Factory implements Provider {
  private final Provider repositoryProvider;

  public FinalDisbursalViewModel_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FinalDisbursalViewModel get() {
    // If the provider's value is not an ApiClient, this cast throws ClassCastException before any
    // view model is built.
    return newInstance((ApiClient) repositoryProvider.get());
  }

  public static FinalDisbursalViewModel_Factory create(
      Provider repositoryProvider) {
    return new FinalDisbursalViewModel_Factory(repositoryProvider);
  }

  public static FinalDisbursalViewModel newInstance(ApiClient repository) {
    return new FinalDisbursalViewModel(repository);
  }
}
