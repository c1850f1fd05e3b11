package com.teldatec.viewmodel;

public final class LoanStatementDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps the view model type referenced.
  static LoanStatementDetailsViewModel keepFieldType;

  /**
   * Duplicate of the Binds key string; both must track the class name.
   */
  public static String lazyClassKeyName = "com.teldatec.viewmodel.LoanStatementDetailsViewModel";
}
