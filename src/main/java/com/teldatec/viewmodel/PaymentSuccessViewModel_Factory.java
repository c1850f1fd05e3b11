package com.teldatec.viewmodel;

import provider.Provider2;

import app.loan.repository.ApiClient;

public final class PaymentSuccessViewModel_Factory implements Provider2 {
  private final Provider2 repositoryProvider;

  public PaymentSuccessViewModel_Factory(Provider2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PaymentSuccessViewModel get() {
    // Each call returns a new view model over the provider's ApiClient; a non-ApiClient result
    // throws ClassCastException at this cast.
    return newInstance((ApiClient) repositoryProvider.get());
  }

  public static PaymentSuccessViewModel_Factory create(Provider2 repositoryProvider) {
    return new PaymentSuccessViewModel_Factory(repositoryProvider);
  }

  public static PaymentSuccessViewModel newInstance(ApiClient repository) {
    return new PaymentSuccessViewModel(repository);
  }
}
