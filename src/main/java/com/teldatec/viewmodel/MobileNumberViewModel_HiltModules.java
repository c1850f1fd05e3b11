/*
 * Dagger modules for MobileNumberViewModel: BindsModule declares it as a ViewModel, and KeyModule
 * supplies a constant true.
 */
package com.teldatec.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Module;

public final class MobileNumberViewModel_HiltModules {
  private MobileNumberViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(MobileNumberViewModel vm);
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
