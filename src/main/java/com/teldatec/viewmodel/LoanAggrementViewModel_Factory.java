/*
 * Builds a new LoanAggrementViewModel on every get() call by pulling an ApiClient from the held
 * provider and handing it to the constructor through newInstance.
 */
package com.teldatec.viewmodel;

import app.loan.repository.ApiClient;
import dagger.internal.Provider;

public final class LoanAggrementViewModel_Factory implements Provider {
  private final Provider otpRepositoryProvider;

  public LoanAggrementViewModel_Factory(Provider otpRepositoryProvider) {
    this.otpRepositoryProvider = otpRepositoryProvider;
  }

  @Override
  public LoanAggrementViewModel get() {
    // If the provider supplies an object that is not an ApiClient, this cast throws
    // ClassCastException and no view model is built.
    return newInstance((ApiClient) otpRepositoryProvider.get());
  }

  public static LoanAggrementViewModel_Factory create(
      Provider otpRepositoryProvider) {
    return new LoanAggrementViewModel_Factory(otpRepositoryProvider);
  }

  public static LoanAggrementViewModel newInstance(ApiClient repository) {
    return new LoanAggrementViewModel(repository);
  }
}
