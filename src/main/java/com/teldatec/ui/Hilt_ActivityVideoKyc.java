/*
 * Makes ActivityVideoKyc a Hilt injection target on top of SecureBaseActivity. The activity's
 * component comes from one lazily created ActivityComponentManager, which generatedComponent and
 * the default ViewModel factory both reach through getComponentManager. Construction registers the
 * injection listener. The create and destroy hooks set up and clear saved-state holders only when
 * the Application implements GeneratedComponentManager, and they call super first.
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

public abstract class Hilt_ActivityVideoKyc extends SecureBaseActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    /**
     * Each instance has its own lock object, so lazy creation of the manager does not contend with
     * code that synchronises on the activity itself.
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

    public Hilt_ActivityVideoKyc() {
        // The cast to ActivityVideoKyc must succeed, so only that class and its subclasses can
        // extend this one without failing at construction.
        addOnContextAvailableListener(new InjectionListener((ActivityVideoKyc) this, 17));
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
