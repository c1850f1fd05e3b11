package com.teldatec.viewmodel;

public final class PannydropViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Typed as the view model and never assigned in this class.
   */
  static PannydropViewModel keepFieldType;

  // Fully qualified name of the view model, used as its map key.
  public static String lazyClassKeyName = "com.teldatec.viewmodel.PannydropViewModel";
}
