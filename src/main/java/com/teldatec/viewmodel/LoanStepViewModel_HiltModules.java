/*
 * Two Dagger modules for LoanStepViewModel: one types it as a ViewModel, the other supplies a
 * constant true flag.
 */
package com.teldatec.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Module;

public final class LoanStepViewModel_HiltModules {
  private LoanStepViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(LoanStepViewModel vm);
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
