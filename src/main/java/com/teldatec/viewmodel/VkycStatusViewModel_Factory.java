package com.teldatec.viewmodel;

import mc.c_2;
import app.loan.repository.ApiClient;

public final class VkycStatusViewModel_Factory implements c_2 {
  private final c_2 repositoryProvider;

  public VkycStatusViewModel_Factory(c_2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Stores the provider only.
   */
  public static VkycStatusViewModel_Factory create(c_2 repositoryProvider) {
    return new VkycStatusViewModel_Factory(repositoryProvider);
  }

  public static VkycStatusViewModel newInstance(ApiClient repository) {
    return new VkycStatusViewModel(repository);
  }

  @Override
  public VkycStatusViewModel get() {
    // New VkycStatusViewModel per call. Throws ClassCastException if the provider returns anything
    // but an ApiClient.
    return newInstance((ApiClient) repositoryProvider.get());
  }
}
