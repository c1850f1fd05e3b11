package com.teldatec.viewmodel;

import dagger.internal.Provider;

import app.loan.repository.ApiClient;

/**
 * Builds AadharInitiateViewModel for Dagger from the ApiClient that the wrapped provider supplies.
 * create only wraps a provider, and newInstance builds directly from a client. get asks the
 * provider again on every call, so each call returns a new view model.
 */
public final class AadharInitiateViewModel_Factory implements Provider {
    private final Provider otpRepositoryProvider;

    public AadharInitiateViewModel_Factory(Provider provider2) {
        this.otpRepositoryProvider = provider2;
    }

    public static AadharInitiateViewModel_Factory create(Provider provider2) {
        return new AadharInitiateViewModel_Factory(provider2);
    }

    public static AadharInitiateViewModel newInstance(ApiClient apiClient) {
        return new AadharInitiateViewModel(apiClient);
    }

    @Override
    public AadharInitiateViewModel get() {
        // Throws ClassCastException if the provider supplies anything other than an ApiClient.
        return newInstance((ApiClient) this.otpRepositoryProvider.get());
    }
}
