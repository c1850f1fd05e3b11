package com.teldatec.viewmodel;

/**
 * Holds the class-name key string; keepFieldType is never assigned, and its type names the view
 * model.
 */
public final class AadharOTPViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    static AadharOTPViewModel keepFieldType;
    public static String lazyClassKeyName = "com.teldatec.viewmodel.AadharOTPViewModel";
}
