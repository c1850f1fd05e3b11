/*
 * Keeps a static DigilockerStatusViewmodel-typed field beside that class's fully qualified name as
 * a string.
 */
package com.teldatec.viewmodel;

public final class DigilockerStatusViewmodel_HiltModules_BindsModule_Binds_LazyMapKey {
  static DigilockerStatusViewmodel keepFieldType;
  public static String lazyClassKeyName = "com.teldatec.viewmodel.DigilockerStatusViewmodel";
}
