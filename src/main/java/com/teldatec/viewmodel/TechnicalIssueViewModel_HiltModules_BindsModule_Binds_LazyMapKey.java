/*
 * Holds TechnicalIssueViewModel's class name as a string key, beside a null field of that type.
 */
package com.teldatec.viewmodel;

public final class TechnicalIssueViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static TechnicalIssueViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.teldatec.viewmodel.TechnicalIssueViewModel";
}
