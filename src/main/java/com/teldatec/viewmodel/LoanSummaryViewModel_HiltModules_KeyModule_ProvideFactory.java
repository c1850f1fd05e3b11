/*
 * Exposes the LoanSummaryViewModel KeyModule flag through Dagger's Provider. Nothing is stored;
 * get() always yields Boolean.TRUE, and create() returns one shared instance built by
 * InstanceHolder.
 */
package com.teldatec.viewmodel;

import dagger.internal.Provider;

public final class LoanSummaryViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LoanSummaryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LoanSummaryViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Created lazily when InstanceHolder is first loaded, giving exactly one instance with no
     * explicit synchronization.
     */
    static final LoanSummaryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoanSummaryViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
