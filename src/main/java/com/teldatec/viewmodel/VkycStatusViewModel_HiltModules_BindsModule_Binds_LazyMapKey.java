/*
 * Holds VkycStatusViewModel's class name as a string key, beside a null field of that type.
 */
package com.teldatec.viewmodel;

public final class VkycStatusViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static VkycStatusViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.teldatec.viewmodel.VkycStatusViewModel";
}
