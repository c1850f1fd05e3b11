/*
 * Dagger modules for CkycViewModel: BindsModule maps it to ViewModel via the abstract binds
 * method, while KeyModule's provide always returns true.
 */
package com.teldatec.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Module;

public final class CkycViewModel_HiltModules {
  private CkycViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CkycViewModel vm);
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
