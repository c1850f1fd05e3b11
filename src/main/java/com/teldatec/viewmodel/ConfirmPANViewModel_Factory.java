/*
 * Creates a new ConfirmPANViewModel for every get() call by fetching an ApiClient from the held
 * provider and passing it to the constructor through newInstance.
 */
package com.teldatec.viewmodel;

import app.loan.repository.ApiClient;
import dagger.internal.Provider;

public final class ConfirmPANViewModel_Factory implements Provider {
  private final Provider otpRepositoryProvider;

  public ConfirmPANViewModel_Factory(Provider otpRepositoryProvider) {
    this.otpRepositoryProvider = otpRepositoryProvider;
  }

  @Override
  public ConfirmPANViewModel get() {
    // The cast throws ClassCastException when the provider's value is not an ApiClient.
    return newInstance((ApiClient) otpRepositoryProvider.get());
  }

  public static ConfirmPANViewModel_Factory create(
      Provider otpRepositoryProvider) {
    return new ConfirmPANViewModel_Factory(otpRepositoryProvider);
  }

  public static ConfirmPANViewModel newInstance(ApiClient repository) {
    return new ConfirmPANViewModel(repository);
  }
}
