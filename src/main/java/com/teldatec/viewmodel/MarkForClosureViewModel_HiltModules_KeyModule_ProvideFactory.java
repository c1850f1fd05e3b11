/*
 * Dagger provider for the MarkForClosureViewModel KeyModule flag. get() delegates through
 * provide() to KeyModule.provide(), so the value is always true; create() returns the holder's
 * single instance.
 */
package com.teldatec.viewmodel;

import dagger.internal.Provider;

public final class MarkForClosureViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    // Autoboxing turns the constant true into Boolean.TRUE.
    return provide();
  }

  public static MarkForClosureViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MarkForClosureViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final MarkForClosureViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MarkForClosureViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
