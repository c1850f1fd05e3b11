package com.teldatec.viewmodel;

import androidx.lifecycle.ViewModel;

import dc.a_2;

public final class VkycStatusViewModel_HiltModules {
  private VkycStatusViewModel_HiltModules() {
  }

  @a_2
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract; the signature pairs VkycStatusViewModel with ViewModel.
     */
    public abstract ViewModel binds(VkycStatusViewModel vm);
  }

  @a_2
  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      // Constant true, independent of any state.
      return true;
    }
  }
}
