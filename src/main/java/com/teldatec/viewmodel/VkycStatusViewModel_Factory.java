/*
 * Builds VkycStatusViewModel objects for Dagger: create() wraps a provider of ApiClient, and get()
 * resolves it and passes the result to newInstance.
 */
package com.teldatec.viewmodel;

import dagger.internal.Provider;
import app.loan.repository.ApiClient;

public final class VkycStatusViewModel_Factory implements Provider {
  private final Provider repositoryProvider;

  public VkycStatusViewModel_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static VkycStatusViewModel_Factory create(Provider repositoryProvider) {
    return new VkycStatusViewModel_Factory(repositoryProvider);
  }

  public static VkycStatusViewModel newInstance(ApiClient repository) {
    return new VkycStatusViewModel(repository);
  }

  @Override
  public VkycStatusViewModel get() {
    // The raw provider's value is cast to ApiClient, so any other type throws ClassCastException
    // here; each call yields a new VkycStatusViewModel.
    return newInstance((ApiClient) repositoryProvider.get());
  }
}
