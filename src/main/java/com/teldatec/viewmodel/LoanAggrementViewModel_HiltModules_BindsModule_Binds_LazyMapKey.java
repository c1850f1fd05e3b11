package com.teldatec.viewmodel;

public final class LoanAggrementViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps the view model type referenced.
  static LoanAggrementViewModel keepFieldType;

  /**
   * Must equal LoanAggrementViewModel's fully qualified name; a rename leaves this literal stale.
   */
  public static String lazyClassKeyName = "com.teldatec.viewmodel.LoanAggrementViewModel";
}
