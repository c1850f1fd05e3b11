package app.di;

import app.component.ComponentMarker;
import app.lifecycle.ViewModelComponentEntryPoint;

/**
 * Declares no members; it only ties together the interfaces it implements.
 */
public abstract class ViewModelComponentBase implements ViewModelComponentEntryPoint, ComponentMarker {
}
