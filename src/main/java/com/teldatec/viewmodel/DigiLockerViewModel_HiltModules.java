/*
 * Holds two Dagger modules for DigiLockerViewModel: BindsModule exposes it as a ViewModel via the
 * abstract binds method, and KeyModule's provide always returns true.
 */
package com.teldatec.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Module;

public final class DigiLockerViewModel_HiltModules {
  private DigiLockerViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(DigiLockerViewModel vm);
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
