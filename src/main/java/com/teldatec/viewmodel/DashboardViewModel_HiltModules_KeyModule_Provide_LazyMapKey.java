/*
 * Pairs a static DashboardViewModel-typed field with that class's fully qualified name string.
 */
package com.teldatec.viewmodel;

public final class DashboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static DashboardViewModel keepFieldType;
  public static String lazyClassKeyName = "com.teldatec.viewmodel.DashboardViewModel";
}
