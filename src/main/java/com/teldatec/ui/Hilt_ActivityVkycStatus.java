/*
 * Gives ActivityVkycStatus its Hilt injection support on top of SecureBaseActivity.
 * getComponentManager creates one ActivityComponentManager on first use. generatedComponent and
 * getDefaultViewModelProviderFactory read through it, and the constructor's listener requests
 * injection once a context exists. onCreate sets up saved-state holders and onDestroy clears them,
 * both after the superclass call and only when the Application is a GeneratedComponentManager.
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

public abstract class Hilt_ActivityVkycStatus extends SecureBaseActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    @Override
    public final Object generatedComponent() {
        // Safe to call before any lifecycle step has run, because getComponentManager builds the
        // manager on demand.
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

    public Hilt_ActivityVkycStatus() {
        addOnContextAvailableListener(new InjectionListener((ActivityVkycStatus) this, 18));
    }

    @Override
    public void onCreate(Bundle exchanger) {
        super.onCreate(exchanger);
        // When the Application does not implement GeneratedComponentManager, this check skips
        // holder setup entirely and does not throw.
        if (getApplication() instanceof GeneratedComponentManager) {
            getComponentManager().initSavedStateHandleHolders();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (getApplication() instanceof GeneratedComponentManager) {
            getComponentManager().clearSavedStateHandleHolders();
        }
    }
}
