/*
 * Supplies PaymentSuccessViewModel objects for injection: create wraps a provider, and get takes
 * its value, casts it to ApiClient and passes it to newInstance.
 */
package com.teldatec.viewmodel;

import dagger.internal.Provider;

import app.loan.repository.ApiClient;

public final class PaymentSuccessViewModel_Factory implements Provider {
  private final Provider repositoryProvider;

  public PaymentSuccessViewModel_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PaymentSuccessViewModel get() {
    // Each call builds a separate view model; a provider value that is not an ApiClient throws
    // ClassCastException.
    return newInstance((ApiClient) repositoryProvider.get());
  }

  public static PaymentSuccessViewModel_Factory create(Provider repositoryProvider) {
    return new PaymentSuccessViewModel_Factory(repositoryProvider);
  }

  public static PaymentSuccessViewModel newInstance(ApiClient repository) {
    return new PaymentSuccessViewModel(repository);
  }
}
