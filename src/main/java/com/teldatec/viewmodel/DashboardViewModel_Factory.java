/*
 * Builds a new DashboardViewModel on each get() call by pulling an ApiClient from the held
 * provider and handing it to the constructor through newInstance.
 */
package com.teldatec.viewmodel;

import app.loan.repository.ApiClient;
import dagger.internal.Provider;

public final class DashboardViewModel_Factory implements Provider {
  private final Provider otpRepositoryProvider;

  public DashboardViewModel_Factory(Provider otpRepositoryProvider) {
    this.otpRepositoryProvider = otpRepositoryProvider;
  }

  @Override
  public DashboardViewModel get() {
    // The cast throws ClassCastException if the provider yields anything other than an ApiClient.
    return newInstance((ApiClient) otpRepositoryProvider.get());
  }

  public static DashboardViewModel_Factory create(
      Provider otpRepositoryProvider) {
    return new DashboardViewModel_Factory(otpRepositoryProvider);
  }

  public static DashboardViewModel newInstance(ApiClient repository) {
    return new DashboardViewModel(repository);
  }
}
