package com.teldatec.viewmodel;

public final class LoanStepViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps the view model type referenced.
  static LoanStepViewModel keepFieldType;

  /**
   * Same string as the Binds key class; keep both equal to the class name.
   */
  public static String lazyClassKeyName = "com.teldatec.viewmodel.LoanStepViewModel";
}
