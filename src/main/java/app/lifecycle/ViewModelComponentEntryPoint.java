package app.lifecycle;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

/** The view-model component (Hilt's ViewModelC): the map class -> provider of every view model. */
public interface ViewModelComponentEntryPoint extends ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
}
