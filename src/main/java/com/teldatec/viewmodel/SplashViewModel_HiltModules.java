package com.teldatec.viewmodel;

import androidx.lifecycle.ViewModel;

import dc.a_2;

public final class SplashViewModel_HiltModules {
  /**
   * The private constructor means this class only holds the nested modules.
   */
  private SplashViewModel_HiltModules() {
  }

  @a_2
  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SplashViewModel vm);
  }

  @a_2
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Constant true; no input or state changes it.
     */
    public static boolean provide() {
      return true;
    }
  }
}
