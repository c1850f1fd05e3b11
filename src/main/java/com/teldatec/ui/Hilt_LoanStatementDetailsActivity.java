/*
 * Makes LoanStatementDetailsActivity injectable by Hilt on top of SecureBaseActivity. A
 * per-instance ActivityComponentManager is created once under a double-checked lock.
 * generatedComponent and the wrapped ViewModel factory both delegate to it. The constructor
 * registers the injection listener before any context exists. Holders are set up after
 * super.onCreate and cleared after super.onDestroy, only when the Application implements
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

public abstract class Hilt_LoanStatementDetailsActivity extends SecureBaseActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    @Override
    public final Object generatedComponent() {
        // Calling this forces creation of the manager if no other method has created it yet.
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

    public Hilt_LoanStatementDetailsActivity() {
        // The cast to LoanStatementDetailsActivity must hold, or construction fails with
        // ClassCastException.
        addOnContextAvailableListener(new InjectionListener((LoanStatementDetailsActivity) this, 23));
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
