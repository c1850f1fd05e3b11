package app.di;

import android.app.Application;
import android.os.SystemClock;

import app.component.ComponentHolder;
import app.support.AppComponentSupplier;

import com.teldatec.TeldaTecApp;

public abstract class BaseHiltApplication extends Application implements ComponentHolder {
    /**
     * Set before the component is fetched, so injection runs at most once per application instance
     * even if onCreate is entered again.
     */
    public boolean injected = false;
    public final dagger.hilt.android.internal.managers.g_2 componentManager = new dagger.hilt.android.internal.managers.g_2(new AppComponentSupplier(6,
            this));

    @Override
    public final Object generatedComponent() {
        return this.componentManager.a();
    }

    @Override
    public void onCreate() {
        io.sentry.android.core.performance.f_2 app = io.sentry.android.core.performance.f_2.l0;
        // Uptime rather than wall-clock time, so the recorded start is not shifted by changes to
        // the device clock.
        long currentTimeMillis = SystemClock.uptimeMillis();
        io.sentry.android.core.performance.f_2 load = io.sentry.android.core.performance.f_2.b();
        // Record the start of application creation only once.
        if (load.w.i == 0L) {
            load.w.c(currentTimeMillis);
            load.g(this);
        }
        if (!this.injected) {
            this.injected = true;
            SearchViewModel injector = (SearchViewModel) this.componentManager.a();
            TeldaTecApp teldaTecApp = (TeldaTecApp) this;
            injector.getClass();
        }
        // Injection and the start-time record both happen before the framework onCreate runs.
        super.onCreate();
        io.sentry.android.core.performance.f_2.c(this);
    }
}
