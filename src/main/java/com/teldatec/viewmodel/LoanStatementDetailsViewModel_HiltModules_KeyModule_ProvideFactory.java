/*
 * Dagger provider returning the LoanStatementDetailsViewModel KeyModule flag as a Boolean. Calls
 * pass from get() to provide() to KeyModule.provide(), which is constant true. create() returns
 * one lazily built shared instance.
 */
package com.teldatec.viewmodel;

import dagger.internal.Provider;

public final class LoanStatementDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LoanStatementDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LoanStatementDetailsViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Initialized when InstanceHolder is first touched by create(), guarded by JVM class-init
     * locking.
     */
    static final LoanStatementDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoanStatementDetailsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
