package com.teldatec.viewmodel;

public final class LoanStatementDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps the view model type referenced.
  static LoanStatementDetailsViewModel keepFieldType;

  /**
   * Must equal LoanStatementDetailsViewModel's fully qualified name; a rename leaves it stale.
   */
  public static String lazyClassKeyName = "com.teldatec.viewmodel.LoanStatementDetailsViewModel";
}
