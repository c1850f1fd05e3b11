/*
 * Wires Hilt dependency injection into the WebViewVkyc activity through a base class that it
 * extends. An injector registered in the constructor fires once the context is available. A single
 * ActivityComponentManager, created on demand, supplies generatedComponent() and feeds Hilt's view
 * model factory. Saved-state handle holders are set up in onCreate and cleared in onDestroy, each
 * after the super call, and only when the application is a Hilt component manager.
 */
package com.teldatec.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import app.ui.callbacks.SecureActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_WebViewVkyc extends SecureBaseActivity implements GeneratedComponentManager<Object> {

    /**
     * Volatile field published by getComponentManager; once it is non-null it never changes.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHolder;

    public Hilt_WebViewVkyc() {
        super();
        // This activity, cast to WebViewVkyc, is handed to the injector together with the value 1
        // as it stands.
        addOnContextAvailableListener(new SecureActivityInjector((WebViewVkyc) this, 1));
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
        // Double-checked creation: a fast unlocked read, then a recheck under componentLock so
        // that exactly one manager is ever stored.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application application = getApplication();
        // The holder setup is skipped for an application that is not a Hilt component manager.
        if (application instanceof GeneratedComponentManager) {
            getComponentManager().initSavedStateHandleHolders();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHolder;
        // Clears only under the same condition that set the holders up; the override stays open to
        // subclasses.
        if (getApplication() instanceof GeneratedComponentManager) {
            getComponentManager().clearSavedStateHandleHolders();
        }
    }
}
