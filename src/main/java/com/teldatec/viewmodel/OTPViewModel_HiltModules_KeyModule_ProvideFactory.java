/*
 * Hands KeyModule's constant true to the graph as a Boolean: get forwards to provide, which calls
 * KeyModule.provide, and create returns one shared instance.
 */
package com.teldatec.viewmodel;

import dagger.internal.Provider;

public final class OTPViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OTPViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OTPViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Built on first use of InstanceHolder, so every create call returns this same object.
     */
    static final OTPViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OTPViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
