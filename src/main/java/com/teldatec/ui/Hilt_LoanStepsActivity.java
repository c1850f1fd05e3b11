/*
 * Connects LoanStepsActivity to Hilt on top of SecureBaseActivity, implementing
 * GeneratedComponentManagerHolder instead of GeneratedComponentManager directly. One lazily
 * created ActivityComponentManager is reachable both through getComponentManager and through
 * componentManager(). generatedComponent and the default ViewModel factory are served from that
 * same manager. The constructor's listener requests injection. onCreate and onDestroy set up and
 * clear saved-state holders only when the Application is a GeneratedComponentManager.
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

public abstract class Hilt_LoanStepsActivity extends SecureBaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * This field shares its name with the componentManager() method below; Java keeps fields and
     * methods apart, so both refer to the same single manager.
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

    /** Hilt's fragment components find the activity's component through this (GeneratedComponentManagerHolder). */
    @Override
    public final GeneratedComponentManager<Object> componentManager() {
        // Returns the same instance that getComponentManager returns, creating it if needed, so
        // the holder path and the direct path never see different managers.
        return getComponentManager();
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

    public Hilt_LoanStepsActivity() {
        // The cast must succeed, so only LoanStepsActivity or its subclasses can extend this
        // class.
        addOnContextAvailableListener(new InjectionListener((LoanStepsActivity) this, 24));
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
        if (getApplication() instanceof GeneratedComponentManager) {
            getComponentManager().clearSavedStateHandleHolders();
        }
    }
}
