/*
 * Dagger modules for LoanStatementDetailsViewModel: an abstract bodiless declaration typing it as
 * a ViewModel, and a module whose provide always returns true.
 */
package com.teldatec.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Module;

public final class LoanStatementDetailsViewModel_HiltModules {
  private LoanStatementDetailsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(LoanStatementDetailsViewModel vm);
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
