/*
 * Marker base that gives ViewModelComponentImpl its view-model entry point and GeneratedComponent
 * types.
 */
package app.di;

import dagger.hilt.internal.GeneratedComponent;
import app.lifecycle.ViewModelComponentEntryPoint;

public abstract class ViewModelComponentBase implements ViewModelComponentEntryPoint, GeneratedComponent {
}
