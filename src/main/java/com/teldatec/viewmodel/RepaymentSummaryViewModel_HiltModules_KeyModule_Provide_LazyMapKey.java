/*
 * Holds RepaymentSummaryViewModel's class name as a string key, beside a null static field of that
 * type.
 */
package com.teldatec.viewmodel;

public final class RepaymentSummaryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static RepaymentSummaryViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.teldatec.viewmodel.RepaymentSummaryViewModel";
}
