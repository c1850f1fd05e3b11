/*
 * Connects PermissionActivity to Hilt on top of SecureBaseActivity. getComponentManager creates
 * one ActivityComponentManager per instance on demand, and generatedComponent and the default
 * ViewModel factory delegate to it. The constructor registers the injection listener. The
 * lifecycle hooks set up and clear saved-state holders after calling super, only when the
 * Application implements GeneratedComponentManager.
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

public abstract class Hilt_PermissionActivity extends SecureBaseActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    /**
     * Per-instance lock that is used only to guard lazy creation of componentManager.
     */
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

    public Hilt_PermissionActivity() {
        // The cast ties this base to PermissionActivity; any other subclass fails at construction.
        addOnContextAvailableListener(new InjectionListener((PermissionActivity) this, 27));
    }

    @Override
    public void onCreate(Bundle exchanger) {
        super.onCreate(exchanger);
        // Skipped when the Application is not a GeneratedComponentManager. In that case holders
        // are never set up, and onDestroy skips clearing them too.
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
