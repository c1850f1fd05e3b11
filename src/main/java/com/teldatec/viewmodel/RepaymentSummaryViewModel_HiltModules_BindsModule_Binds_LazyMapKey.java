package com.teldatec.viewmodel;

public final class RepaymentSummaryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Typed as the view model and never assigned in this class.
   */
  static RepaymentSummaryViewModel keepFieldType;

  // Fully qualified name of the view model, used as its map key.
  public static String lazyClassKeyName = "com.teldatec.viewmodel.RepaymentSummaryViewModel";
}
