/*
 * Application base that records startup timing in Sentry's AppStartMetrics, then obtains the Hilt
 * singleton component once, and only after that runs the framework onCreate.
 */
package app.di;

import android.app.Application;
import android.os.SystemClock;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import io.sentry.android.core.performance.AppStartMetrics;
import app.support.AppComponentSupplier;

import com.teldatec.TeldaTecApp;

public abstract class BaseHiltApplication extends Application implements GeneratedComponentManager<Object> {
    public boolean injected = false;
    /**
     * ApplicationComponentManager calls the supplier to build the component the first time
     * generatedComponent() is asked for it, then keeps returning that component.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new AppComponentSupplier(6,
            this));

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        AppStartMetrics app = AppStartMetrics.getInstance();
        long currentTimeMillis = SystemClock.uptimeMillis();
        AppStartMetrics load = AppStartMetrics.getInstance();
        // Record the start of application creation only once.
        if (load.getApplicationOnCreateTimeSpan().getStartUptimeMs() == 0L) {
            load.getApplicationOnCreateTimeSpan().setStartedAt(currentTimeMillis);
            load.registerLifecycleCallbacks(this);
        }
        // The flag is set before the lookup, so a repeated onCreate call skips this block.
        // getClass() throws NullPointerException if the component came back null.
        if (!this.injected) {
            this.injected = true;
            SearchViewModel injector = (SearchViewModel) this.componentManager.generatedComponent();
            TeldaTecApp teldaTecApp = (TeldaTecApp) this;
            injector.getClass();
        }
        // The component already exists when super.onCreate() runs, and the post-create metric is
        // recorded only after it returns.
        super.onCreate();
        AppStartMetrics.onApplicationPostCreate(this);
    }
}
