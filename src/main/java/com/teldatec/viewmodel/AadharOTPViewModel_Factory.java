package com.teldatec.viewmodel;

import dagger.internal.Provider;

import app.loan.repository.ApiClient;

/**
 * Creates AadharOTPViewModel for Dagger from the ApiClient that the held provider returns. get
 * reads the provider on every call, so each call yields a fresh view model. newInstance skips the
 * provider and uses the client given to it.
 */
public final class AadharOTPViewModel_Factory implements Provider {
    private final Provider otpRepositoryProvider;

    public AadharOTPViewModel_Factory(Provider provider2) {
        this.otpRepositoryProvider = provider2;
    }

    public static AadharOTPViewModel_Factory create(Provider provider2) {
        return new AadharOTPViewModel_Factory(provider2);
    }

    public static AadharOTPViewModel newInstance(ApiClient apiClient) {
        return new AadharOTPViewModel(apiClient);
    }

    @Override
    public AadharOTPViewModel get() {
        // The unchecked cast throws ClassCastException if the provider yields a non-ApiClient.
        return newInstance((ApiClient) this.otpRepositoryProvider.get());
    }
}
