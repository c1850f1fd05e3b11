package com.teldatec.viewmodel;

public final class LoanRejectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps the view model type referenced.
  static LoanRejectionViewModel keepFieldType;

  /**
   * Same string as the Binds key class; both must match the class name.
   */
  public static String lazyClassKeyName = "com.teldatec.viewmodel.LoanRejectionViewModel";
}
