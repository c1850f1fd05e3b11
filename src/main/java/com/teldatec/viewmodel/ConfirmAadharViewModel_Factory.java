/*
 * Produces a new ConfirmAadharViewModel on every get() call by taking an ApiClient from the stored
 * provider and passing it to the constructor via newInstance.
 */
package com.teldatec.viewmodel;

import app.loan.repository.ApiClient;
import dagger.internal.Provider;

public final class ConfirmAadharViewModel_Factory implements Provider {
  private final Provider otpRepositoryProvider;

  public ConfirmAadharViewModel_Factory(Provider otpRepositoryProvider) {
    this.otpRepositoryProvider = otpRepositoryProvider;
  }

  @Override
  public ConfirmAadharViewModel get() {
    // If the provider supplies an object that is not an ApiClient, this cast throws
    // ClassCastException before any view model is built.
    return newInstance((ApiClient) otpRepositoryProvider.get());
  }

  public static ConfirmAadharViewModel_Factory create(
      Provider otpRepositoryProvider) {
    return new ConfirmAadharViewModel_Factory(otpRepositoryProvider);
  }

  public static ConfirmAadharViewModel newInstance(ApiClient repository) {
    return new ConfirmAadharViewModel(repository);
  }
}
