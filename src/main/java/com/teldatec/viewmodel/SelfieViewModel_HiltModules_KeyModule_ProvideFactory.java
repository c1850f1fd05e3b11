/*
 * Wraps SelfieViewModel_HiltModules.KeyModule.provide(), which always returns true, as a Dagger
 * provider whose get() boxes it to Boolean.
 */
package com.teldatec.viewmodel;

import dagger.internal.Provider;

public final class SelfieViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  public static SelfieViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SelfieViewModel_HiltModules.KeyModule.provide();
  }

  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * create() hands out this single INSTANCE, built by the JVM on first use of the holder.
   */
  public static final class InstanceHolder {
    static final SelfieViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelfieViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
