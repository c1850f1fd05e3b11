package com.teldatec.viewmodel;

import dagger.internal.Provider;

import app.loan.repository.ApiClient;

/**
 * Produces BankAccountsViewModel for Dagger from the ApiClient held by the wrapped provider.
 * create only stores the provider, and newInstance builds from a given client. get consults the
 * provider on each call, so each call returns a new view model.
 */
public final class BankAccountsViewModel_Factory implements Provider {
    private final Provider repositoryProvider;

    public BankAccountsViewModel_Factory(Provider provider2) {
        this.repositoryProvider = provider2;
    }

    public static BankAccountsViewModel_Factory create(Provider provider2) {
        return new BankAccountsViewModel_Factory(provider2);
    }

    public static BankAccountsViewModel newInstance(ApiClient apiClient) {
        return new BankAccountsViewModel(apiClient);
    }

    @Override
    public BankAccountsViewModel get() {
        // Throws ClassCastException if the provider returns something other than an ApiClient.
        return newInstance((ApiClient) this.repositoryProvider.get());
    }
}
