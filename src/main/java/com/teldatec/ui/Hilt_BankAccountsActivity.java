/*
 * Adds Hilt injection to BankAccountsActivity on top of SecureBaseActivity. The constructor hands
 * a listener to the context-available callbacks, and getComponentManager creates one
 * ActivityComponentManager per instance on first use. That manager supplies generatedComponent and
 * backs the wrapped default ViewModel factory. The lifecycle hooks set up and clear saved-state
 * holders only when the Application implements GeneratedComponentManager, and they do so after the
 * superclass calls.
 */
package com.teldatec.ui;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import listeners.InjectionListener;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_BankAccountsActivity extends SecureBaseActivity implements GeneratedComponentManager<Object> {
    /**
     * Stays null until the first call to getComponentManager. Volatile is what lets the unlocked
     * null check read it safely.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager getComponentManager() {
        // Created lazily with double-checked locking
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    public Hilt_BankAccountsActivity() {
        // Casting to BankAccountsActivity makes construction fail for any unrelated subclass.
        addOnContextAvailableListener(new InjectionListener((BankAccountsActivity) this, 20));
    }

    @Override
    public void onCreate(Bundle exchanger) {
        super.onCreate(exchanger);
        if (getApplication() instanceof GeneratedComponentManager) {
            getComponentManager().initSavedStateHandleHolders();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (getApplication() instanceof GeneratedComponentManager) {
            getComponentManager().clearSavedStateHandleHolders();
        }
    }
}
