/*
 * Pairs a static DashboardViewModel-typed field with that class's fully qualified name as a
 * string.
 */
package com.teldatec.viewmodel;

public final class DashboardViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static DashboardViewModel keepFieldType;
  public static String lazyClassKeyName = "com.teldatec.viewmodel.DashboardViewModel";
}
