package com.teldatec.viewmodel;

import provider.Provider2;

import app.loan.repository.ApiClient;

public final class PannydropViewModel_Factory implements Provider2 {
  private final Provider2 otpRepositoryProvider;

  public PannydropViewModel_Factory(Provider2 otpRepositoryProvider) {
    this.otpRepositoryProvider = otpRepositoryProvider;
  }

  @Override
  public PannydropViewModel get() {
    // Every call makes a fresh view model; a provider result that is not an ApiClient fails with
    // ClassCastException here.
    return newInstance((ApiClient) otpRepositoryProvider.get());
  }

  public static PannydropViewModel_Factory create(Provider2 otpRepositoryProvider) {
    return new PannydropViewModel_Factory(otpRepositoryProvider);
  }

  public static PannydropViewModel newInstance(ApiClient otpRepository) {
    return new PannydropViewModel(otpRepository);
  }
}
