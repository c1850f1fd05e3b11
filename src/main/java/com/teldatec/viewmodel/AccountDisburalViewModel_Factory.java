package com.teldatec.viewmodel;

import providers.Provider2;

import app.loan.repository.ApiClient;

/**
 * Builds a new AccountDisburalViewModel on every get(), using the ApiClient from the provider.
 */
public final class AccountDisburalViewModel_Factory implements Provider2 {
    private final Provider2 repositoryProvider;

    public AccountDisburalViewModel_Factory(Provider2 provider2) {
        this.repositoryProvider = provider2;
    }

    public static AccountDisburalViewModel_Factory create(Provider2 provider2) {
        return new AccountDisburalViewModel_Factory(provider2);
    }

    public static AccountDisburalViewModel newInstance(ApiClient apiClient) {
        return new AccountDisburalViewModel(apiClient);
    }

    @Override
    public AccountDisburalViewModel get() {
        // The provider must supply an ApiClient, or this cast fails.
        return newInstance((ApiClient) this.repositoryProvider.get());
    }
}
