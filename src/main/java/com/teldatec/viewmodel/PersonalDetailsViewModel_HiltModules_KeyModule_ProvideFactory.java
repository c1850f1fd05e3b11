/*
 * Returns PersonalDetailsViewModel KeyModule's constant true as a boxed Boolean: get calls
 * provide, which delegates to KeyModule.provide, while create hands back one shared factory.
 */
package com.teldatec.viewmodel;

import dagger.internal.Provider;

public final class PersonalDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PersonalDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PersonalDetailsViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Set up on the first access to InstanceHolder, so each create call returns this one object.
     */
    static final PersonalDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PersonalDetailsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
