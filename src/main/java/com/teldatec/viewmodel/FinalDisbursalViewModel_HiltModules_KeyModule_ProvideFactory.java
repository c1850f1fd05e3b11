/*
 * Delivers FinalDisbursalViewModel's always-true KeyModule value as a Dagger Provider: get() boxes
 * provide() into a Boolean, and create() hands back one shared instance.
 */
package com.teldatec.viewmodel;

import dagger.internal.Provider;

public final class FinalDisbursalViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FinalDisbursalViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FinalDisbursalViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder-class idiom: the JVM creates INSTANCE once, lazily, when create() first reaches this
   * class.
   */
  public static final class InstanceHolder {
    static final FinalDisbursalViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FinalDisbursalViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
