/*
 * Builds VideoKycViewModel objects for Dagger: create() wraps a provider of ApiClient, and get()
 * resolves it and passes the result to newInstance.
 */
package com.teldatec.viewmodel;

import dagger.internal.Provider;
import app.loan.repository.ApiClient;

public final class VideoKycViewModel_Factory implements Provider {
  private final Provider repositoryProvider;

  public VideoKycViewModel_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static VideoKycViewModel_Factory create(Provider repositoryProvider) {
    return new VideoKycViewModel_Factory(repositoryProvider);
  }

  public static VideoKycViewModel newInstance(ApiClient repository) {
    return new VideoKycViewModel(repository);
  }

  @Override
  public VideoKycViewModel get() {
    // The raw provider's value is cast to ApiClient, so any other type throws ClassCastException
    // here; each call yields a new VideoKycViewModel.
    return newInstance((ApiClient) repositoryProvider.get());
  }
}
