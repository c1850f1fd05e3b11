package com.teldatec.viewmodel;

import androidx.lifecycle.ViewModel;

import di.ModuleType;

public final class CkycViewModel_HiltModules {
  private CkycViewModel_HiltModules() {
  }

  @ModuleType
  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CkycViewModel vm);
  }

  @ModuleType
  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      // Always returns true, so callers can never receive false from this module.
      return true;
    }
  }
}
