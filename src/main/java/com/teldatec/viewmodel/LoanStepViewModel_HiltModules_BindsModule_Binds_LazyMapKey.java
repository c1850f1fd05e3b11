package com.teldatec.viewmodel;

public final class LoanStepViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps the view model type referenced.
  static LoanStepViewModel keepFieldType;

  /**
   * Must match LoanStepViewModel's fully qualified name; it won't follow a rename.
   */
  public static String lazyClassKeyName = "com.teldatec.viewmodel.LoanStepViewModel";
}
