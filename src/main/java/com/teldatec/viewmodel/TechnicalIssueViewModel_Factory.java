/*
 * Builds TechnicalIssueViewModel objects for Dagger: create() wraps a provider of ApiClient, and
 * get() resolves that provider and passes the result to newInstance.
 */
package com.teldatec.viewmodel;

import dagger.internal.Provider;
import app.loan.repository.ApiClient;

public final class TechnicalIssueViewModel_Factory implements Provider {
  private final Provider repositoryProvider;

  public TechnicalIssueViewModel_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static TechnicalIssueViewModel_Factory create(Provider repositoryProvider) {
    return new TechnicalIssueViewModel_Factory(repositoryProvider);
  }

  public static TechnicalIssueViewModel newInstance(ApiClient repository) {
    return new TechnicalIssueViewModel(repository);
  }

  @Override
  public TechnicalIssueViewModel get() {
    // The raw provider's value is cast to ApiClient, so a provider of another type throws
    // ClassCastException; every call yields a new TechnicalIssueViewModel.
    return newInstance((ApiClient) repositoryProvider.get());
  }
}
