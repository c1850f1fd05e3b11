/*
 * Pairs a static ConfirmPANViewModel-typed field with that class's fully qualified name string.
 */
package com.teldatec.viewmodel;

public final class ConfirmPANViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ConfirmPANViewModel keepFieldType;
  public static String lazyClassKeyName = "com.teldatec.viewmodel.ConfirmPANViewModel";
}
