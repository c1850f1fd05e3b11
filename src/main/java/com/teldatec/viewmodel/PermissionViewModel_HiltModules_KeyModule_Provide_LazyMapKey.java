package com.teldatec.viewmodel;

public final class PermissionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Typed as the view model and never assigned in this class.
   */
  static PermissionViewModel keepFieldType;

  // Fully qualified name of the view model, used as its map key.
  public static String lazyClassKeyName = "com.teldatec.viewmodel.PermissionViewModel";
}
