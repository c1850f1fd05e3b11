package app.di;

import app.component.ComponentMarker;
import app.entry.RetainedComponentEntryPoint;

/**
 * Declares no members; it only ties together the interfaces it implements.
 */
public abstract class ActivityRetainedComponentBase implements RetainedComponentEntryPoint,
        dagger.hilt.android.internal.managers.a_2,
        dagger.hilt.android.internal.managers.f_2, ComponentMarker {
}
