/*
 * Uses the same class-name key as the binds entry, here for the key module's provide entry.
 */
package com.tortelix.bridavik.ui.app;

public final class AppStartupViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static String lazyClassKeyName = "com.tortelix.bridavik.ui.app.AppStartupViewModel";

    static AppStartupViewModel keepFieldType;
}
