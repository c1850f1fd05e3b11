/*
 * Gives RepaymentDashboardViewModel KeyModule's constant true as a Boolean: get calls provide,
 * which forwards to KeyModule.provide, and create returns a single shared factory.
 */
package com.teldatec.viewmodel;

import dagger.internal.Provider;

public final class RepaymentDashboardViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RepaymentDashboardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RepaymentDashboardViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Java builds this on the first access to InstanceHolder, so all create calls return the same
     * instance.
     */
    static final RepaymentDashboardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RepaymentDashboardViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
