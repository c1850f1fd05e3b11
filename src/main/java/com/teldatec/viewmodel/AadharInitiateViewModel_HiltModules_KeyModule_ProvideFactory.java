package com.teldatec.viewmodel;

import dagger.internal.Provider;

/**
 * Supplies KeyModule's constant through one shared provider. The nested holder class is
 * initialized once, on first use, so every create() returns the same object. get boxes the true
 * from provide().
 */
public final class AadharInitiateViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
    public static AadharInitiateViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return AadharInitiateViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        return provide();
    }

    public static final class InstanceHolder {
        static final AadharInitiateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AadharInitiateViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
