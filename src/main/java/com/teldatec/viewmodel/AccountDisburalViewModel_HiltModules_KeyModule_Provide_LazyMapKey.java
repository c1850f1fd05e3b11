package com.teldatec.viewmodel;

/**
 * Key string holding the class name; keepFieldType is never set, and its type refers to the view
 * model.
 */
public final class AccountDisburalViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    static AccountDisburalViewModel keepFieldType;
    public static String lazyClassKeyName = "com.teldatec.viewmodel.AccountDisburalViewModel";
}
