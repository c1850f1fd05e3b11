package com.teldatec.viewmodel;

import providers.Provider2;

import app.loan.repository.ApiClient;

/**
 * Builds a new BankAccountsViewModel on every get(), using the ApiClient from the provider.
 */
public final class BankAccountsViewModel_Factory implements Provider2 {
    private final Provider2 repositoryProvider;

    public BankAccountsViewModel_Factory(Provider2 provider2) {
        this.repositoryProvider = provider2;
    }

    public static BankAccountsViewModel_Factory create(Provider2 provider2) {
        return new BankAccountsViewModel_Factory(provider2);
    }

    public static BankAccountsViewModel newInstance(ApiClient apiClient) {
        return new BankAccountsViewModel(apiClient);
    }

    @Override
    public BankAccountsViewModel get() {
        // The provider must supply an ApiClient, or this cast fails.
        return newInstance((ApiClient) this.repositoryProvider.get());
    }
}
