/*
 * Hooks ActivityBankAccountDetails into Hilt's activity component while extending
 * SecureBaseActivity. A ContextAvailableListener is registered at construction. Every component
 * access goes through getComponentManager, which builds the ActivityComponentManager on its first
 * call. onCreate and onDestroy initialise and clear the manager's saved-state handle holders after
 * the superclass call, but only if the Application implements GeneratedComponentManager.
 */
package com.teldatec.ui;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import listeners.ContextAvailableListener;

public abstract class Hilt_ActivityBankAccountDetails extends SecureBaseActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public SavedStateHandleHolder extrasHolder;
    /**
     * A dedicated monitor for the lazy creation in getComponentManager, separate from the activity
     * object itself.
     */
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_ActivityBankAccountDetails() {
        // Registered in the constructor, so the listener is in place before the activity's context
        // becomes available. The cast fails for any subclass other than
        // ActivityBankAccountDetails.
        addOnContextAvailableListener(new ContextAvailableListener((ActivityBankAccountDetails) this, 2));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getApplication() instanceof GeneratedComponentManager) {
            getComponentManager().initSavedStateHandleHolders();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder extrasHolder = this.extrasHolder;
        if (getApplication() instanceof GeneratedComponentManager) {
            getComponentManager().clearSavedStateHandleHolders();
        }
    }
}
