/*
 * Wraps KeyModule.provide() as a Dagger Provider whose get() boxes the result, always true, and
 * whose create() returns one shared instance.
 */
package com.teldatec.viewmodel;

import dagger.internal.Provider;

public final class CkycViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CkycViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CkycViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder class defers building INSTANCE until create() first reads it, and the JVM
   * builds it once.
   */
  public static final class InstanceHolder {
    static final CkycViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CkycViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
