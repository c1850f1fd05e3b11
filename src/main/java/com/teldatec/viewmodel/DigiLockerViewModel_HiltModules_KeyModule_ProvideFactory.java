/*
 * Serves KeyModule's value as a Dagger Provider: create() hands back one shared instance, and
 * get() boxes provide(), which always yields true.
 */
package com.teldatec.viewmodel;

import dagger.internal.Provider;

public final class DigiLockerViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DigiLockerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DigiLockerViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder-class idiom: the JVM builds INSTANCE lazily and only once, when create() first touches
   * this class.
   */
  public static final class InstanceHolder {
    static final DigiLockerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DigiLockerViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
