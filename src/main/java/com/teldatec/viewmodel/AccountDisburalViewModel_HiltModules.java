package com.teldatec.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Module;

/**
 * Contains the Dagger modules for AccountDisburalViewModel. BindsModule binds it as a ViewModel,
 * and KeyModule.provide returns true unconditionally. Private constructors keep all three classes
 * from being created.
 */
public final class AccountDisburalViewModel_HiltModules {
    private AccountDisburalViewModel_HiltModules() {
    }

    @Module
    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(AccountDisburalViewModel accountdisburalviewmodel);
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
