package com.teldatec.viewmodel;

import androidx.lifecycle.ViewModel;

import annotations.ModuleType;

/**
 * Container for the bind and key modules. The private constructor stops it from being
 * instantiated.
 */
public final class AadharInitiateViewModel_HiltModules {
    private AadharInitiateViewModel_HiltModules() {
    }

    @ModuleType
    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(AadharInitiateViewModel aadharinitiateviewmodel);
    }

    @ModuleType
    public static final class KeyModule {
        private KeyModule() {
        }

        /**
         * Always returns true.
         */
        public static boolean provide() {
            return true;
        }
    }
}
