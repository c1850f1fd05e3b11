/*
 * Holds VideoKYCStatusViewmodel's class name as a string key, beside a null field of that type.
 */
package com.teldatec.viewmodel;

public final class VideoKYCStatusViewmodel_HiltModules_BindsModule_Binds_LazyMapKey {
  static VideoKYCStatusViewmodel keepFieldType = null;

  public static String lazyClassKeyName = "com.teldatec.viewmodel.VideoKYCStatusViewmodel";
}
