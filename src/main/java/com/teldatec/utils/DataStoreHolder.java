package com.teldatec.utils;

import com.teldatec.databinding.ActivityWelcomeBinding;

/**
 * Holds a welcome-screen view binding in the final field store.
 */
public final class DataStoreHolder {
    public final ActivityWelcomeBinding store;

    public DataStoreHolder(ActivityWelcomeBinding welcomeBinding) {
        this.store = welcomeBinding;
    }
}
