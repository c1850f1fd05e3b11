/*
 * Adds Hilt wiring to ActivityVerifyBank on top of SecureBaseActivity. A single
 * ActivityComponentManager is created on first demand and shared by generatedComponent, the
 * default ViewModel factory and both lifecycle hooks. Injection is requested from the constructor
 * through a context-available listener. Saved-state holders are set up after super.onCreate and
 * cleared after super.onDestroy, in both cases only when the Application is a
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

public abstract class Hilt_ActivityVerifyBank extends SecureBaseActivity implements GeneratedComponentManager<Object> {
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
        // Each call asks the superclass for its factory again and wraps it in Hilt's activity
        // factory; nothing is cached here.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager getComponentManager() {
        // Created lazily with double-checked locking
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // The second null check inside the lock means that two threads which both saw null
                // still create only one manager.
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    public Hilt_ActivityVerifyBank() {
        addOnContextAvailableListener(new InjectionListener((ActivityVerifyBank) this, 16));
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
