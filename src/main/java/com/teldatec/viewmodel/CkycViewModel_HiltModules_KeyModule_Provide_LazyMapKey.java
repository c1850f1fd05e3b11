package com.teldatec.viewmodel;

public final class CkycViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static CkycViewModel keepFieldType;
  /**
   * Same string as the Binds key. Keep both in step with the view model's class name.
   */
  public static String lazyClassKeyName = "com.teldatec.viewmodel.CkycViewModel";
}
