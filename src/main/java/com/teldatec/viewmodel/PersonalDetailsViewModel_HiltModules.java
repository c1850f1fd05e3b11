package com.teldatec.viewmodel;

import androidx.lifecycle.ViewModel;

import annotation.ModuleType;

public final class PersonalDetailsViewModel_HiltModules {
  private PersonalDetailsViewModel_HiltModules() {
  }

  @ModuleType
  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(PersonalDetailsViewModel viewModel);
  }

  @ModuleType
  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      // Always true with no input, so the key value never changes between calls or callers.
      return true;
    }
  }
}
