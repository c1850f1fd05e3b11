/*
 * Exposes the flag returned by RepaymentSummaryViewModel_HiltModules.KeyModule.provide() as a
 * Dagger provider, and get() boxes that boolean into a Boolean.
 */
package com.teldatec.viewmodel;

import dagger.internal.Provider;

public final class RepaymentSummaryViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  public static RepaymentSummaryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RepaymentSummaryViewModel_HiltModules.KeyModule.provide();
  }

  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * The JVM builds INSTANCE only when this holder class is first used, so every create() call gets
   * the same lazily made object.
   */
  public static final class InstanceHolder {
    static final RepaymentSummaryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RepaymentSummaryViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
