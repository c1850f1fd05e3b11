package com.teldatec.viewmodel;

public final class LoanHistoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps the view model type referenced.
  static LoanHistoryViewModel keepFieldType;

  /**
   * Duplicate of the Binds key string; keep both equal to the class name.
   */
  public static String lazyClassKeyName = "com.teldatec.viewmodel.LoanHistoryViewModel";
}
