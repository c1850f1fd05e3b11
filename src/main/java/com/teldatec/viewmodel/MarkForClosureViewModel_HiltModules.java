/*
 * Two Dagger modules for MarkForClosureViewModel: an abstract declaration typing it as a
 * ViewModel, and one whose provide always returns true.
 */
package com.teldatec.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Module;

public final class MarkForClosureViewModel_HiltModules {
  private MarkForClosureViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(MarkForClosureViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
