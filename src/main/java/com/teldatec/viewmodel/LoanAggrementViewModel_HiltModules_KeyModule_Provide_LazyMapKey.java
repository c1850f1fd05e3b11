package com.teldatec.viewmodel;

public final class LoanAggrementViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps the view model type referenced.
  static LoanAggrementViewModel keepFieldType;

  /**
   * Same string as the Binds key class; both must track the class name.
   */
  public static String lazyClassKeyName = "com.teldatec.viewmodel.LoanAggrementViewModel";
}
