/*
 * Member-free base that lets ActivityRetainedCImpl be cast to the entry-point interfaces used by
 * Hilt's activity component manager and retained-lifecycle lookup, and to the app's
 * RetainedComponentEntryPoint.
 */
package app.di;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import app.entry.RetainedComponentEntryPoint;

public abstract class ActivityRetainedComponentBase implements RetainedComponentEntryPoint,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
}
