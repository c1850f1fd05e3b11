/*
 * Builder for the view-model component that HiltViewModelFactory calls for each view model it
 * creates. Both setters return this without keeping the handle or the lifecycle, so every build
 * returns a new ViewModelComponentImpl made from singletonC alone.
 */
package app.binding;

import androidx.lifecycle.SavedStateHandle;

import app.di.ActivityRetainedCImpl;
import app.di.SingletonCImpl;
import app.di.ViewModelComponentImpl;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Builds the view-model component (Hilt's ViewModelCBuilder) that HiltViewModelFactory asks for
 * each view model it creates.
 */
public final class DigiLockerBinding implements ViewModelComponentBuilder {
  private final SingletonCImpl singletonC;
  private final ActivityRetainedCImpl activityRetainedC;

  public DigiLockerBinding(SingletonCImpl singletonC, ActivityRetainedCImpl activityRetainedC) {
    this.singletonC = singletonC;
    this.activityRetainedC = activityRetainedC;
  }

  @Override
  public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
    return this;
  }

  @Override
  public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
    return this;
  }

  @Override
  public ViewModelComponent build() {
    // Each call creates a separate component instance; nothing is cached between builds.
    return new ViewModelComponentImpl(singletonC);
  }
}
