package com.teldatec.viewmodel;

import mc.c_2;
import app.loan.repository.ApiClient;

public final class VideoKYCStatusViewmodel_Factory implements c_2 {
  private final c_2 repositoryProvider;

  public VideoKYCStatusViewmodel_Factory(c_2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Stores the provider without calling it; nothing is built until get().
   */
  public static VideoKYCStatusViewmodel_Factory create(
      c_2 repositoryProvider) {
    return new VideoKYCStatusViewmodel_Factory(repositoryProvider);
  }

  public static VideoKYCStatusViewmodel newInstance(ApiClient repository) {
    return new VideoKYCStatusViewmodel(repository);
  }

  @Override
  public VideoKYCStatusViewmodel get() {
    // Fresh ViewModel per call. The cast fails unless the provider yields an ApiClient.
    return newInstance((ApiClient) repositoryProvider.get());
  }
}
