package com.teldatec.viewmodel;

public final class LoanRejectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps the view model type referenced.
  static LoanRejectionViewModel keepFieldType;

  /**
   * Must equal LoanRejectionViewModel's fully qualified name; renaming the class won't update it.
   */
  public static String lazyClassKeyName = "com.teldatec.viewmodel.LoanRejectionViewModel";
}
