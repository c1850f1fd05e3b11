/*
 * Static CkycViewModel-typed field plus that class's fully qualified name string.
 */
package com.teldatec.viewmodel;

public final class CkycViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static CkycViewModel keepFieldType;
  public static String lazyClassKeyName = "com.teldatec.viewmodel.CkycViewModel";
}
