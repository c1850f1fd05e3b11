package app.di;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import app.entry.RetainedComponentEntryPoint;

/**
 * Declares no members; it only ties together the interfaces it implements.
 */
public abstract class ActivityRetainedComponentBase implements RetainedComponentEntryPoint,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
}
