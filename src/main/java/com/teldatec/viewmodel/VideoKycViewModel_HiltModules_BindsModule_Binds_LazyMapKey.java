/*
 * Holds VideoKycViewModel's class name as a string key, plus a null field of that type.
 */
package com.teldatec.viewmodel;

public final class VideoKycViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static VideoKycViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.teldatec.viewmodel.VideoKycViewModel";
}
