/*
 * Two Dagger modules for LoanAggrementViewModel: one declares it as a ViewModel, the other
 * supplies a constant true flag.
 */
package com.teldatec.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Module;

public final class LoanAggrementViewModel_HiltModules {
  /**
   * Private constructor: the outer class only holds the two nested modules.
   */
  private LoanAggrementViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(LoanAggrementViewModel vm);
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
