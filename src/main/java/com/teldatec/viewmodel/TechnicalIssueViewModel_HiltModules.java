/*
 * Groups two Dagger modules for TechnicalIssueViewModel: BindsModule declares it as a ViewModel,
 * and KeyModule's provide() always returns true; private constructors stop instantiation.
 */
package com.teldatec.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Module;

public final class TechnicalIssueViewModel_HiltModules {
  private TechnicalIssueViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(TechnicalIssueViewModel vm);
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
