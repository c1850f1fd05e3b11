package com.teldatec.viewmodel;

import dagger.internal.Provider;

import app.loan.repository.ApiClient;

/**
 * Builds AccountDisburalViewModel for Dagger from the ApiClient given by the stored provider.
 * create wraps a provider, and newInstance constructs from a client directly. Because get reads
 * the provider each time, repeated calls produce separate view models.
 */
public final class AccountDisburalViewModel_Factory implements Provider {
    private final Provider repositoryProvider;

    public AccountDisburalViewModel_Factory(Provider provider2) {
        this.repositoryProvider = provider2;
    }

    public static AccountDisburalViewModel_Factory create(Provider provider2) {
        return new AccountDisburalViewModel_Factory(provider2);
    }

    public static AccountDisburalViewModel newInstance(ApiClient apiClient) {
        return new AccountDisburalViewModel(apiClient);
    }

    @Override
    public AccountDisburalViewModel get() {
        // A non-ApiClient value from the provider causes a ClassCastException here.
        return newInstance((ApiClient) this.repositoryProvider.get());
    }
}
