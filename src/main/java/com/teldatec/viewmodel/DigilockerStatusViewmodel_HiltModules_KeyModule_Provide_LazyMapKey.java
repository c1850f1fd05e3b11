package com.teldatec.viewmodel;

public final class DigilockerStatusViewmodel_HiltModules_KeyModule_Provide_LazyMapKey {
  static DigilockerStatusViewmodel keepFieldType;
  /**
   * Same string as the Binds key. Both must track the view model's class name.
   */
  public static String lazyClassKeyName = "com.teldatec.viewmodel.DigilockerStatusViewmodel";
}
