package com.teldatec.viewmodel;

public final class LoanHistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps the view model type referenced.
  static LoanHistoryViewModel keepFieldType;

  /**
   * Must match LoanHistoryViewModel's fully qualified name; it won't follow a rename.
   */
  public static String lazyClassKeyName = "com.teldatec.viewmodel.LoanHistoryViewModel";
}
