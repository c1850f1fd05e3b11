/*
 * Wraps VideoKYCStatusViewmodel_HiltModules.KeyModule.provide(), which always returns true, as a
 * Dagger provider whose get() boxes it to Boolean.
 */
package com.teldatec.viewmodel;

import dagger.internal.Provider;

public final class VideoKYCStatusViewmodel_HiltModules_KeyModule_ProvideFactory implements Provider {
  public static VideoKYCStatusViewmodel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VideoKYCStatusViewmodel_HiltModules.KeyModule.provide();
  }

  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * create() returns this one INSTANCE, which the JVM builds when the holder class is first used.
   */
  public static final class InstanceHolder {
    static final VideoKYCStatusViewmodel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VideoKYCStatusViewmodel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
