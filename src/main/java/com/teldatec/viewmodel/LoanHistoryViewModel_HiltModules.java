/*
 * Two Dagger modules for LoanHistoryViewModel: an abstract one typing it as a ViewModel, and one
 * whose provide always returns true.
 */
package com.teldatec.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Module;

public final class LoanHistoryViewModel_HiltModules {
  private LoanHistoryViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(LoanHistoryViewModel vm);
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
