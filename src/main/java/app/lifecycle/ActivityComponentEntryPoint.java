package app.lifecycle;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/** The activity component (Hilt's ActivityC): hands the Hilt view-model factory to by viewModels(). */
public interface ActivityComponentEntryPoint extends ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint {
}
