package com.teldatec.viewmodel;

/**
 * Holds the view model's qualified class name as a key. keepFieldType is never assigned; only its
 * declared type matters.
 */
public final class BankAccountsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    static BankAccountsViewModel keepFieldType;
    public static String lazyClassKeyName = "com.teldatec.viewmodel.BankAccountsViewModel";
}
