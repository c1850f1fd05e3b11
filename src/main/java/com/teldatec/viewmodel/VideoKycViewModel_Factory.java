package com.teldatec.viewmodel;

import mc.c_2;
import app.loan.repository.ApiClient;

public final class VideoKycViewModel_Factory implements c_2 {
  private final c_2 repositoryProvider;

  public VideoKycViewModel_Factory(c_2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static VideoKycViewModel_Factory create(c_2 repositoryProvider) {
    return new VideoKycViewModel_Factory(repositoryProvider);
  }

  public static VideoKycViewModel newInstance(ApiClient repository) {
    return new VideoKycViewModel(repository);
  }

  @Override
  public VideoKycViewModel get() {
    // Builds a new VideoKycViewModel on every call. A provider value that is not an ApiClient
    // throws ClassCastException.
    return newInstance((ApiClient) repositoryProvider.get());
  }
}
