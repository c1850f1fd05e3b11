package com.teldatec.viewmodel;

public final class LoanSummaryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps the view model type referenced.
  static LoanSummaryViewModel keepFieldType;

  /**
   * Must equal LoanSummaryViewModel's fully qualified name; a rename leaves this literal stale.
   */
  public static String lazyClassKeyName = "com.teldatec.viewmodel.LoanSummaryViewModel";
}
