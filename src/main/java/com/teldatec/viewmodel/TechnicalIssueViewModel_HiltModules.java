package com.teldatec.viewmodel;

import androidx.lifecycle.ViewModel;

import dc.a_2;

public final class TechnicalIssueViewModel_HiltModules {
  private TechnicalIssueViewModel_HiltModules() {
  }

  @a_2
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract and bodiless; its signature alone pairs TechnicalIssueViewModel with ViewModel.
     */
    public abstract ViewModel binds(TechnicalIssueViewModel vm);
  }

  @a_2
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always true.
     */
    public static boolean provide() {
      return true;
    }
  }
}
