package com.teldatec.viewmodel;

import androidx.lifecycle.ViewModel;

import dc.a_2;

/**
 * Holds only nested declarations; the private constructor blocks instances.
 */
public final class MobileNumberViewModel_HiltModules {
  private MobileNumberViewModel_HiltModules() {
  }

  @a_2
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Declaration only; it exposes MobileNumberViewModel as a ViewModel.
     */
    public abstract ViewModel binds(MobileNumberViewModel vm);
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
