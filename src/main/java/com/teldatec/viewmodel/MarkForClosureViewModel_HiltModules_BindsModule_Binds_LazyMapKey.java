package com.teldatec.viewmodel;

public final class MarkForClosureViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps the view model type referenced.
  static MarkForClosureViewModel keepFieldType;

  /**
   * Must equal MarkForClosureViewModel's fully qualified name; renaming the class won't update it.
   */
  public static String lazyClassKeyName = "com.teldatec.viewmodel.MarkForClosureViewModel";
}
