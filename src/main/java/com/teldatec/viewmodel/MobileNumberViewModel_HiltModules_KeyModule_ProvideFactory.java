/*
 * Dagger provider returning the MobileNumberViewModel KeyModule flag as a Boolean. It holds no
 * state, every call yields true, and create() returns one instance shared through InstanceHolder.
 */
package com.teldatec.viewmodel;

import dagger.internal.Provider;

public final class MobileNumberViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MobileNumberViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MobileNumberViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final MobileNumberViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MobileNumberViewModel_HiltModules_KeyModule_ProvideFactory();

    /**
     * Private constructor: the holder only carries the static INSTANCE field.
     */
    private InstanceHolder() {
    }
  }
}
