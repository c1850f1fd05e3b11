/*
 * Builds a new DigiLockerViewModel on each get() call by pulling an ApiClient from the held
 * provider and handing it to the constructor through newInstance.
 */
package com.teldatec.viewmodel;

import app.loan.repository.ApiClient;
import dagger.internal.Provider;

public final class DigiLockerViewModel_Factory implements Provider {
  private final Provider otpRepositoryProvider;

  public DigiLockerViewModel_Factory(Provider otpRepositoryProvider) {
    this.otpRepositoryProvider = otpRepositoryProvider;
  }

  @Override
  public DigiLockerViewModel get() {
    // The cast throws ClassCastException if the provider yields anything other than an ApiClient.
    return newInstance((ApiClient) otpRepositoryProvider.get());
  }

  public static DigiLockerViewModel_Factory create(
      Provider otpRepositoryProvider) {
    return new DigiLockerViewModel_Factory(otpRepositoryProvider);
  }

  public static DigiLockerViewModel newInstance(ApiClient repository) {
    return new DigiLockerViewModel(repository);
  }
}
