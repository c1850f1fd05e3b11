/*
 * Builds VideoKYCStatusViewmodel objects for Dagger: create() wraps a provider of ApiClient, and
 * get() resolves that provider and passes the result to newInstance.
 */
package com.teldatec.viewmodel;

import dagger.internal.Provider;
import app.loan.repository.ApiClient;

public final class VideoKYCStatusViewmodel_Factory implements Provider {
  private final Provider repositoryProvider;

  public VideoKYCStatusViewmodel_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static VideoKYCStatusViewmodel_Factory create(
      Provider repositoryProvider) {
    return new VideoKYCStatusViewmodel_Factory(repositoryProvider);
  }

  public static VideoKYCStatusViewmodel newInstance(ApiClient repository) {
    return new VideoKYCStatusViewmodel(repository);
  }

  @Override
  public VideoKYCStatusViewmodel get() {
    // The raw provider's value is cast to ApiClient, so a provider of another type throws
    // ClassCastException here; every call yields a new VideoKYCStatusViewmodel.
    return newInstance((ApiClient) repositoryProvider.get());
  }
}
