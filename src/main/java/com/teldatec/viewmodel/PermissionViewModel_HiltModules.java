package com.teldatec.viewmodel;

import androidx.lifecycle.ViewModel;

import annotation.ModuleType;

public final class PermissionViewModel_HiltModules {
  private PermissionViewModel_HiltModules() {
  }

  @ModuleType
  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(PermissionViewModel viewModel);
  }

  @ModuleType
  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      // Always true and takes no input, so every caller sees the same value.
      return true;
    }
  }
}
