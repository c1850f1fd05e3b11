package com.teldatec.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Module;

/**
 * Wraps the Dagger modules for BankAccountsViewModel. BindsModule exposes it as a ViewModel, and
 * KeyModule.provide always gives true. Private constructors block instantiation of all three
 * classes.
 */
public final class BankAccountsViewModel_HiltModules {
    private BankAccountsViewModel_HiltModules() {
    }

    @Module
    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(BankAccountsViewModel bankaccountsviewmodel);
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
