package com.teldatec.viewmodel;

public final class PaymentSuccessViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Typed as the view model and never assigned in this class.
   */
  static PaymentSuccessViewModel keepFieldType;

  // Fully qualified name of the view model, used as its map key.
  public static String lazyClassKeyName = "com.teldatec.viewmodel.PaymentSuccessViewModel";
}
