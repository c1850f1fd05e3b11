package com.teldatec.utils;

import databinding.WelcomeBinding;

/**
 * Only holds the binding it was given and adds no behaviour.
 */
public final class DataStoreHolder {
    public final WelcomeBinding store;

    public DataStoreHolder(WelcomeBinding welcomeBinding) {
        this.store = welcomeBinding;
    }
}
