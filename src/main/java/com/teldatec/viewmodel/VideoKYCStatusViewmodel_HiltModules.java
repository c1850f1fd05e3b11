/*
 * Groups two Dagger modules for VideoKYCStatusViewmodel: BindsModule declares it as a ViewModel,
 * and KeyModule's provide() always returns true; private constructors stop instantiation.
 */
package com.teldatec.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Module;

public final class VideoKYCStatusViewmodel_HiltModules {
  private VideoKYCStatusViewmodel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(VideoKYCStatusViewmodel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
