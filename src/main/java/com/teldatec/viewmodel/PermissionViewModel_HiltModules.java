/*
 * Holds two Dagger modules for PermissionViewModel: BindsModule exposes it as a ViewModel, and
 * KeyModule supplies a constant flag.
 */
package com.teldatec.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Module;

public final class PermissionViewModel_HiltModules {
  private PermissionViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(PermissionViewModel viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      // Fixed result with no inputs.
      return true;
    }
  }
}
