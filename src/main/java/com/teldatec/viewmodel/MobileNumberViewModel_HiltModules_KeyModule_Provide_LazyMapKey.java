package com.teldatec.viewmodel;

public final class MobileNumberViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps the view model type referenced.
  static MobileNumberViewModel keepFieldType;

  /**
   * Duplicate of the Binds key string; keep both equal to the class name.
   */
  public static String lazyClassKeyName = "com.teldatec.viewmodel.MobileNumberViewModel";
}
