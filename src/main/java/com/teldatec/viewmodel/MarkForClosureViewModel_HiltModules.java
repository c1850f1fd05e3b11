package com.teldatec.viewmodel;

import androidx.lifecycle.ViewModel;

import dc.a_2;

/**
 * Container for two nested declarations; the private constructor prevents instances.
 */
public final class MarkForClosureViewModel_HiltModules {
  private MarkForClosureViewModel_HiltModules() {
  }

  @a_2
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * No body; it only declares MarkForClosureViewModel as a ViewModel.
     */
    public abstract ViewModel binds(MarkForClosureViewModel vm);
  }

  @a_2
  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      // Always returns true.
      return true;
    }
  }
}
