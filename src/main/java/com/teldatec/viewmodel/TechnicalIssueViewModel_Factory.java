package com.teldatec.viewmodel;

import mc.c_2;
import app.loan.repository.ApiClient;

public final class TechnicalIssueViewModel_Factory implements c_2 {
  private final c_2 repositoryProvider;

  public TechnicalIssueViewModel_Factory(c_2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static TechnicalIssueViewModel_Factory create(c_2 repositoryProvider) {
    return new TechnicalIssueViewModel_Factory(repositoryProvider);
  }

  /**
   * Builds the ViewModel directly when an ApiClient is already in hand.
   */
  public static TechnicalIssueViewModel newInstance(ApiClient repository) {
    return new TechnicalIssueViewModel(repository);
  }

  @Override
  public TechnicalIssueViewModel get() {
    // New instance per call. A value that is not an ApiClient throws ClassCastException.
    return newInstance((ApiClient) repositoryProvider.get());
  }
}
