/*
 * Returns PanVerificationViewModel KeyModule's constant true as a boxed Boolean: get calls
 * provide, which delegates to KeyModule.provide, while create gives back a single shared factory.
 */
package com.teldatec.viewmodel;

import dagger.internal.Provider;

public final class PanVerificationViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PanVerificationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PanVerificationViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Java initializes this on the first access to InstanceHolder, so every create call sees one
     * object.
     */
    static final PanVerificationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PanVerificationViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
