/*
 * Gives OTPActivity Hilt injection on top of SecureBaseActivity. A listener added at construction
 * requests injection, and one lazily built ActivityComponentManager serves generatedComponent and
 * the wrapped ViewModel factory. Saved-state holders are set up in onCreate and cleared in
 * onDestroy, each after the superclass call and only when the Application implements
 * GeneratedComponentManager.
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

public abstract class Hilt_OTPActivity extends SecureBaseActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that threads reading it without the lock still see a fully built manager.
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
                // This re-check under the lock stops a second manager from being created when two
                // threads race past the first check.
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    public Hilt_OTPActivity() {
        // The cast requires this to be an OTPActivity; any other subclass fails with
        // ClassCastException.
        addOnContextAvailableListener(new InjectionListener((OTPActivity) this, 26));
    }

    @Override
    public void onCreate(Bundle exchanger) {
        super.onCreate(exchanger);
        if (getApplication() instanceof GeneratedComponentManager) {
            getComponentManager().initSavedStateHandleHolders();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        // Uses the same Application check as onCreate, so holders are only cleared when they were
        // set up.
        if (getApplication() instanceof GeneratedComponentManager) {
            getComponentManager().clearSavedStateHandleHolders();
        }
    }
}
