package com.teldatec.viewmodel;

public final class FinalDisbursalViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static FinalDisbursalViewModel keepFieldType;
  /**
   * Same string as the Binds key. Both must track the view model's class name.
   */
  public static String lazyClassKeyName = "com.teldatec.viewmodel.FinalDisbursalViewModel";
}
