/*
 * Declares two Dagger modules for RepaymentDashboardViewModel: BindsModule exposes it as a
 * ViewModel, and KeyModule provides a constant flag.
 */
package com.teldatec.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Module;

public final class RepaymentDashboardViewModel_HiltModules {
  private RepaymentDashboardViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Bodiless: its parameter type is bound to the ViewModel return type.
     */
    public abstract ViewModel binds(RepaymentDashboardViewModel viewModel);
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
