/*
 * Holds WelcomeViewModel's class name as a string key, plus a null field of that type.
 */
package com.teldatec.viewmodel;

public final class WelcomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static WelcomeViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.teldatec.viewmodel.WelcomeViewModel";
}
