/*
 * Gives PannydropViewModel KeyModule's constant true as a Boolean: get calls provide, which
 * forwards to KeyModule.provide, and create returns one shared factory.
 */
package com.teldatec.viewmodel;

import dagger.internal.Provider;

public final class PannydropViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PannydropViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PannydropViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Created on first access to InstanceHolder, so all create calls return this object.
     */
    static final PannydropViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PannydropViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
