/*
 * Supplies the LoanRejectionViewModel KeyModule flag through Dagger's Provider interface. No state
 * is kept, every get() yields true, and create() always returns the singleton held in
 * InstanceHolder.
 */
package com.teldatec.viewmodel;

import dagger.internal.Provider;

public final class LoanRejectionViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LoanRejectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // No allocation per call; every caller shares the holder's single instance.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LoanRejectionViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final LoanRejectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoanRejectionViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
