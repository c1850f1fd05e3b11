package com.teldatec.viewmodel;

import dagger.internal.Provider;

/**
 * A single shared provider for KeyModule's value. create() returns the instance held by the nested
 * class, which is made once, on first access. get wraps the constant true as a Boolean.
 */
public final class AadharOTPViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
    public static AadharOTPViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return AadharOTPViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        return provide();
    }

    public static final class InstanceHolder {
        static final AadharOTPViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AadharOTPViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
