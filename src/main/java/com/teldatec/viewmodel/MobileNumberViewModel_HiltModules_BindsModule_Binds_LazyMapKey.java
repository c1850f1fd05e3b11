package com.teldatec.viewmodel;

public final class MobileNumberViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps the view model type referenced.
  static MobileNumberViewModel keepFieldType;

  /**
   * Must equal MobileNumberViewModel's fully qualified name; a rename leaves this literal stale.
   */
  public static String lazyClassKeyName = "com.teldatec.viewmodel.MobileNumberViewModel";
}
