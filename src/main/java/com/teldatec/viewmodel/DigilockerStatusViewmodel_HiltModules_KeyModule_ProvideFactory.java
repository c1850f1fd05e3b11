/*
 * Exposes DigilockerStatusViewmodel's KeyModule value as a Dagger Provider: get() boxes provide(),
 * which always returns true, and create() returns one shared instance.
 */
package com.teldatec.viewmodel;

import dagger.internal.Provider;

public final class DigilockerStatusViewmodel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DigilockerStatusViewmodel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DigilockerStatusViewmodel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is built by the JVM lazily and exactly once, on the first create()
   * call.
   */
  public static final class InstanceHolder {
    static final DigilockerStatusViewmodel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DigilockerStatusViewmodel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
