/*
 * Dagger modules for LoanSummaryViewModel: BindsModule declares it as a ViewModel, and
 * KeyModule.provide returns a constant true.
 */
package com.teldatec.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Module;

public final class LoanSummaryViewModel_HiltModules {
  private LoanSummaryViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(LoanSummaryViewModel vm);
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
