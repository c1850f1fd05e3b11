package com.teldatec.viewmodel;

import androidx.lifecycle.ViewModel;

import dc.a_2;

/**
 * Holds only nested declarations, and the private constructor blocks instances.
 */
public final class LoanAggrementViewModel_HiltModules {
  private LoanAggrementViewModel_HiltModules() {
  }

  @a_2
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Declaration only, with no body; it exposes LoanAggrementViewModel as a ViewModel.
     */
    public abstract ViewModel binds(LoanAggrementViewModel vm);
  }

  @a_2
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true.
     */
    public static boolean provide() {
      return true;
    }
  }
}
