/*
 * Component that survives activity recreation and hands out activity components. It holds the
 * singleton component and a retained lifecycle that is created lazily and then cached.
 * ActivityCBuilder pairs both components into a new ViewModelCImpl, so every activity component
 * built from one instance shares the same singletons and retained state.
 */
package app.di;

import android.app.Activity;
import dagger.hilt.android.components.ActivityComponent;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ActivityRetainedCImpl extends ActivityRetainedComponentBase {
  public final SingletonCImpl singletonC;

  public final ActivityRetainedCImpl activityRetainedCImpl = this;

  public final Provider lifecycleProvider;

  public ActivityRetainedCImpl(SingletonCImpl singletonC) {
    this.singletonC = singletonC;
    // DoubleCheck makes the first get() create the RetainedLifecycleImpl, and later calls return
    // that same instance, so getActivityRetainedLifecycle yields one lifecycle per retained
    // component.
    this.lifecycleProvider = DoubleCheck.provider(new RetainedLifecycleProvider());
  }

  @Override
  public ActivityComponentBuilder activityComponentBuilder() {
    return new ActivityCBuilder(singletonC, this);
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return (ActivityRetainedLifecycle) lifecycleProvider.get();
  }

  public static final class ActivityCBuilder implements ActivityComponentBuilder {
    private final SingletonCImpl singletonC;
    private final ActivityRetainedCImpl activityRetainedC;

    public ActivityCBuilder(SingletonCImpl singletonC, ActivityRetainedCImpl activityRetainedC) {
      this.singletonC = singletonC;
      this.activityRetainedC = activityRetainedC;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      return this;
    }

    @Override
    public ActivityComponent build() {
      return new ActivityCImpl(new ViewModelCImpl(singletonC, activityRetainedC));
    }
  }
}
