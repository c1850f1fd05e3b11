package com.teldatec.viewmodel;

public final class LoanSummaryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps the view model type referenced.
  static LoanSummaryViewModel keepFieldType;

  /**
   * Duplicate of the Binds key string; both must match the class name.
   */
  public static String lazyClassKeyName = "com.teldatec.viewmodel.LoanSummaryViewModel";
}
