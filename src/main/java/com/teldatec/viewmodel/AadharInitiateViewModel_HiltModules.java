package com.teldatec.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Module;

/**
 * Groups the two Dagger modules for AadharInitiateViewModel. BindsModule exposes the view model as
 * a ViewModel, and KeyModule.provide always returns true. Private constructors keep the outer
 * class and both modules from being instantiated.
 */
public final class AadharInitiateViewModel_HiltModules {
    private AadharInitiateViewModel_HiltModules() {
    }

    @Module
    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(AadharInitiateViewModel aadharinitiateviewmodel);
    }

    @Module
    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }
}
