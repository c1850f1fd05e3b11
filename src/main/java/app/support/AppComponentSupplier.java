/*
 * Supplies the application's top-level dependency graph: get() wraps the stored Application in an
 * ApplicationContextModule and passes that module into a new SingletonCImpl.
 */
package app.support;

import android.app.Application;

import app.di.SingletonCImpl;

import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * Builds the singleton component for the application's component manager (kind 6 = the app).
 */
public final class AppComponentSupplier implements ComponentSupplier {
    public final int kind;
    public final Application application;

    public AppComponentSupplier(int kind, Application application) {
        this.kind = kind;
        this.application = application;
    }

    @Override
    public Object get() {
        // Every call constructs a separate component around the same Application instance.
        return new SingletonCImpl(new ApplicationContextModule(application));
    }
}
