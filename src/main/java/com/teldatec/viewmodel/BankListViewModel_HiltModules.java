/*
 * Holds two Dagger modules for BankListViewModel: BindsModule exposes it as a ViewModel through
 * the abstract binds method, and KeyModule's provide always returns true.
 */
package com.teldatec.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Module;

public final class BankListViewModel_HiltModules {
  private BankListViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(BankListViewModel vm);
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
