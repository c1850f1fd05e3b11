/*
 * Wires ActivityWelcome into Hilt on top of SecureBaseActivity. A context-available listener added
 * in the constructor triggers injection. One ActivityComponentManager, created lazily and guarded
 * by a per-instance lock, backs generatedComponent and the ViewModel factory. Saved-state holders
 * are set up after super.onCreate and cleared after super.onDestroy, but only when the Application
 * implements GeneratedComponentManager.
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

public abstract class Hilt_ActivityWelcome extends SecureBaseActivity implements GeneratedComponentManager<Object> {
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
                    // Runs at most once per instance. Later calls see the non-null volatile field
                    // and skip the lock.
                    this.componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    public Hilt_ActivityWelcome() {
        // Registering the listener in the constructor puts it in place before the activity's
        // context becomes available.
        addOnContextAvailableListener(new InjectionListener((ActivityWelcome) this, 19));
    }

    @Override
    public void onCreate(Bundle exchanger) {
        // super.onCreate runs first, so SecureBaseActivity's own setup finishes before the holders
        // are set up.
        super.onCreate(exchanger);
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
