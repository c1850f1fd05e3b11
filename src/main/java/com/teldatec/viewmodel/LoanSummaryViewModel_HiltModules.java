package com.teldatec.viewmodel;

import androidx.lifecycle.ViewModel;

import dc.a_2;

public final class LoanSummaryViewModel_HiltModules {
  private LoanSummaryViewModel_HiltModules() {
  }

  @a_2
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Declaration only; it exposes LoanSummaryViewModel as a ViewModel.
     */
    public abstract ViewModel binds(LoanSummaryViewModel vm);
  }

  @a_2
  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      // Always returns true.
      return true;
    }
  }
}
