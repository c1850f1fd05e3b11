package com.teldatec.viewmodel;

public final class BankListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static BankListViewModel keepFieldType;
  /**
   * Same string as the Binds key. Both must follow renames of the view model.
   */
  public static String lazyClassKeyName = "com.teldatec.viewmodel.BankListViewModel";
}
