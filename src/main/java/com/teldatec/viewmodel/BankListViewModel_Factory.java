/*
 * Builds a new BankListViewModel on each get() call by pulling an ApiClient from the held provider
 * and handing it to the constructor through newInstance.
 */
package com.teldatec.viewmodel;

import app.loan.repository.ApiClient;
import dagger.internal.Provider;

public final class BankListViewModel_Factory implements Provider {
  private final Provider otpRepositoryProvider;

  public BankListViewModel_Factory(Provider otpRepositoryProvider) {
    this.otpRepositoryProvider = otpRepositoryProvider;
  }

  @Override
  public BankListViewModel get() {
    // The cast throws ClassCastException if the provider yields anything other than an ApiClient.
    return newInstance((ApiClient) otpRepositoryProvider.get());
  }

  public static BankListViewModel_Factory create(
      Provider otpRepositoryProvider) {
    return new BankListViewModel_Factory(otpRepositoryProvider);
  }

  public static BankListViewModel newInstance(ApiClient repository) {
    return new BankListViewModel(repository);
  }
}
