/*
 * Pairs a static BankListViewModel-typed field with that class's fully qualified name as a string.
 */
package com.teldatec.viewmodel;

public final class BankListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static BankListViewModel keepFieldType;
  public static String lazyClassKeyName = "com.teldatec.viewmodel.BankListViewModel";
}
