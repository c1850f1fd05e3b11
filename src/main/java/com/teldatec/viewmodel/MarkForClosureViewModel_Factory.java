/*
 * Dagger factory that builds a new MarkForClosureViewModel on each get(), pulling an ApiClient
 * from the stored repository provider each time.
 */
package com.teldatec.viewmodel;

import app.loan.repository.ApiClient;

import dagger.internal.Provider;

public final class MarkForClosureViewModel_Factory implements Provider {
  private final Provider repositoryProvider;

  public MarkForClosureViewModel_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MarkForClosureViewModel get() {
    return newInstance((ApiClient) repositoryProvider.get());
  }

  public static MarkForClosureViewModel_Factory create(Provider repositoryProvider) {
    return new MarkForClosureViewModel_Factory(repositoryProvider);
  }

  /**
   * Static entry point for building the view model directly from an ApiClient already in hand.
   */
  public static MarkForClosureViewModel newInstance(ApiClient repository) {
    return new MarkForClosureViewModel(repository);
  }
}
