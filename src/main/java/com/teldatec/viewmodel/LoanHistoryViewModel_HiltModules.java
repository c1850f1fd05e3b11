package com.teldatec.viewmodel;

import androidx.lifecycle.ViewModel;

import dc.a_2;

public final class LoanHistoryViewModel_HiltModules {
  private LoanHistoryViewModel_HiltModules() {
  }

  @a_2
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Declaration only; it exposes LoanHistoryViewModel as a ViewModel.
     */
    public abstract ViewModel binds(LoanHistoryViewModel vm);
  }

  @a_2
  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      // Constant result, so the key is always present.
      return true;
    }
  }
}
