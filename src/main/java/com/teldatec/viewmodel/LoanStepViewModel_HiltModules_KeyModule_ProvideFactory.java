/*
 * Dagger provider for the LoanStepViewModel KeyModule flag. It is stateless: get() boxes the
 * result of provide(), which is always true, and create() returns the holder's singleton.
 */
package com.teldatec.viewmodel;

import dagger.internal.Provider;

public final class LoanStepViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LoanStepViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Static path to the same constant, usable without a factory instance.
   */
  public static boolean provide() {
    return LoanStepViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final LoanStepViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoanStepViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
