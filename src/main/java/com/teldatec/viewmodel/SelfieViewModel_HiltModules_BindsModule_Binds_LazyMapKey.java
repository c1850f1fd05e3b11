/*
 * Holds SelfieViewModel's class name as a string key, plus a null field of that type.
 */
package com.teldatec.viewmodel;

public final class SelfieViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SelfieViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.teldatec.viewmodel.SelfieViewModel";
}
