/*
 * Dagger provider that hands out the KeyModule flag of LoanAggrementViewModel boxed as a Boolean.
 * The only instance is built lazily by InstanceHolder and returned by create().
 */
package com.teldatec.viewmodel;

import dagger.internal.Provider;

public final class LoanAggrementViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LoanAggrementViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LoanAggrementViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Built on first access to InstanceHolder, so JVM class initialization yields exactly one
     * instance without explicit locking.
     */
    static final LoanAggrementViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoanAggrementViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
