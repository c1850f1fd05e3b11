package app.lifecycle;

import dagger.hilt.android.components.ActivityComponent;

/** Marks the base of the activity-level components that carry the screens' injectors. */
public interface AppComponentEntryPoint extends ActivityComponent {
}
