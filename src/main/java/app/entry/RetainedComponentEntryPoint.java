package app.entry;

import dagger.hilt.android.components.ActivityRetainedComponent;

/** The activity-retained component (Hilt's ActivityRetainedC). */
public interface RetainedComponentEntryPoint extends ActivityRetainedComponent {
}
